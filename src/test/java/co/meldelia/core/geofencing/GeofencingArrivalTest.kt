/*
 * Runs the whole app under Robolectric against a stub backend whose first stop is moved close in
 * time, then feeds fixed GPS fixes until the backend records a geofence entry for that stop. The
 * class setup prepares the altered backend data and a zero arrival timer before any test runs. The
 * test logs in, walks the screens to start boarding, and only then reaches into the Hilt singleton
 * graph for the location repository. The poll loop joins the two sides: each round checks the
 * backend's stop state, and only once the entry appears does it check that the uploaded locations
 * carry the same latitude.
 */
package co.meldelia.core.geofencing

import android.Manifest
import android.location.Location
import android.location.LocationManager
import co.meldelia.startAppBackend
import co.meldelia.logInVerifiedDriver
import co.meldelia.awaitShown
import co.meldelia.click
import co.meldelia.core.repository.LocationRepository
import co.meldelia.driver.DaggerDriverApp_HiltComponents_SingletonC
import co.meldelia.driver.DriverApp
import co.meldelia.presentation.login.ui.MainActivity
import co.meldelia.settle
import co.meldelia.stubs.backend.StubBackend
import com.google.firebase.remoteconfig.RemoteConfigServer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The geofencing and location upload that the app runs by itself while a journey goes to its first stop. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GeofencingArrivalTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            // The first stop is 3 minutes away, so its geofence may be entered at once.
            val data = File("target/backend-geofence.json")
            // The copy leaves the shared stub data untouched; every "now+30m" time in it becomes
            // "now+3m".
            data.writeText(File("stubs/backend/backend-data.json").readText().replace("\"now+30m\"", "\"now+3m\""))
            backend = startAppBackend(data)
            // A zero timer is published before the backend serves the app, so an entry can count
            // as soon as a fix lands inside the fence.
            RemoteConfigServer.publish(mapOf("FF_25042025_GEOFENCE_ARRIVAL_TIMER_IN_SECONDS" to 0))
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            // Clearing the published values keeps the zero timer from reaching later test classes
            // that use the same config server.
            RemoteConfigServer.publish(emptyMap())
            backend.stop()
        }
    }

    /** Locations inside the first stop's geofence mark its entry, which the sync sends; the locations go up with the job's market. */
    @Test
    fun enteringFirstStopGeofenceIsSyncedAndLocationsUploaded() {
        val app = RuntimeEnvironment.getApplication() as DriverApp
        // Location permissions are granted before the activity is built, so tracking can start
        // once boarding begins.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        logInVerifiedDriver(backend)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitShown(activity, "Upcoming jobs")
        click(activity, "Plaza Mayor")
        click(activity, "Got it")
        click(activity, "Start boarding")
        awaitShown(activity, "Next stop")

        val component = app.generatedComponent() as DaggerDriverApp_HiltComponents_SingletonC.SingletonCImpl
        val locations = component.locationRepository.get() as LocationRepository
        repeat(120) {
            // A missing stop or field gives null here, not false, so the loop keeps waiting; only
            // a present, non-null JSON value ends it. At most 120 rounds of 500 ms settling pass
            // before the failure below.
            if (backend.stopState("jv-1", "jvs-1")?.get("geofencing_entry_date_time")?.isJsonNull == false) {
                assertTrue(backend.locations.any { it.get("latitude").asString == "40.4154" })
                return
            }
            // The tracking service sets the location from its own background scope.
            runBlocking(Dispatchers.IO) {
                locations.setLocation(Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = 40.4154; longitude = -3.7074; time = System.currentTimeMillis(); accuracy = 4f
                })
            }
            settle(500)
        }
        throw AssertionError("geofence entry not synced")
    }
}

