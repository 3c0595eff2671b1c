package co.meldelia.driver

import android.Manifest
import android.app.ForegroundServiceStartNotAllowedException
import co.meldelia.SharedAppBackend
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.startup.InitializationProvider
import co.meldelia.awaitShown
import com.tonytangandroid.wood.WoodTree
import timber.log.Timber
import co.meldelia.core.location.LocationUpdateService
import co.meldelia.core.model.PhoneNumber
import co.meldelia.data.dao.DeviceLocationDao
import co.meldelia.presentation.login.ui.MainActivity
import co.meldelia.settle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The work the program starts by itself: location tracking and logging. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundJobsTest : SharedAppBackend() {

    private val app get() = RuntimeEnvironment.getApplication() as DriverApp

    /**
     * Timber's forest is static, so trees the app plants in one test would stay for the next
     * without this.
     */
    @After
    fun clear() = Timber.uprootAll()

    /**
     * Casts to the generated Hilt singleton component to reach the location DAO binding directly.
     */
    private fun component() = app.generatedComponent() as DaggerDriverApp_HiltComponents_SingletonC.SingletonCImpl

    /** A driver logged in by phone number and SMS code. */
    private fun loggedInVerifiedDriver() = runBlocking {
        // Country code 34 and this number must match both the backend's smsCode lookup and the DAO
        // queries below.
        val phone = PhoneNumber(34, "600111222", "ES")
        app.userRepository.requestCode(phone, null, false)
        app.userRepository.verifyPhoneNumber(phone, null, backend.smsCode(34, "600111222")!!)
    }

    private fun awaitStartedService(): Intent {
        // Polls 40 times with a 250 ms settle between tries, about ten seconds, before failing.
        repeat(40) {
            // nextStartedService returns a recorded start intent, or null while none is pending.
            shadowOf(app).nextStartedService?.let { return it }
            settle(250)
        }
        throw AssertionError("no service started")
    }

    /** Starts the program for a logged-in driver with location permission; returns the tracking service it starts. */
    private fun startTracking(): LocationUpdateService {
        loggedInVerifiedDriver()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Android creates the manifest's providers before DriverApp.onCreate; Robolectric only on first use.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "co.meldelia.driversapp.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitShown(activity, "Upcoming jobs")

        val intent = awaitStartedService()
        assertEquals(LocationUpdateService::class.java.name, intent.component?.className)
        // Runs onStartCommand with flags 0 and startId 1 on a service built from the captured
        // intent.
        val service = Robolectric.buildService(LocationUpdateService::class.java, intent).create().startCommand(0, 1).get()
        // Marks the GPS provider enabled so the simulated fixes in driveTo arrive through it.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        return service
    }

    /** Sends GPS fixes at [lat], [lng] until [done]. */
    private fun driveTo(lat: Double, lng: Double, done: () -> Boolean) {
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        // Up to 60 rounds of 100 ms. done is checked before each fix, so it returns without
        // sending anything once it already holds.
        repeat(60) {
            if (done()) return
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat; longitude = lng; time = System.currentTimeMillis(); accuracy = 4f
            })
            settle(100)
        }
        throw AssertionError("not reached at $lat, $lng")
    }

    @Test
    fun trackingStartsForLoggedInDriverWithPermissionAndStoresLocations() {
        val service = startTracking()
        assertEquals("LocationNotification", shadowOf(service).lastForegroundNotification?.channelId)

        val dao = component().deviceLocationDao.get() as DeviceLocationDao
        // Only rows written in the last minute count, which limits the query to fixes from this
        // test.
        val since = System.currentTimeMillis() - 60_000
        driveTo(40.4168, -3.7038) { runBlocking { dao.getRecentLocations(34, 600111222L, since, 10) }.isNotEmpty() }
        // Latitude is stored as text. distinct yielding one value means every stored row carries
        // the driven latitude.
        assertEquals(listOf("40.4168"), runBlocking { dao.getRecentLocations(34, 600111222L, since, 10) }.map { it.latitude }.distinct())
    }

    @Test
    fun trackingServiceWithoutLocationPermissionStopsItself() {
        // No permission is granted and no intent is given, so onStartCommand must stop the service
        // at once.
        val service = Robolectric.buildService(LocationUpdateService::class.java).create().startCommand(0, 1).get()
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun trackingServiceThatCannotGoForegroundStopsItself() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val controller = Robolectric.buildService(LocationUpdateService::class.java).create()
        // Makes startForeground throw the exception Android raises when a foreground service is
        // started from the background.
        shadowOf(controller.get()).setThrowInStartForeground(ForegroundServiceStartNotAllowedException("in background"))
        assertTrue(shadowOf(controller.startCommand(0, 1).get()).isStoppedBySelf)
    }

    @Test
    fun appPlantsItsLogTreesAndStartsTheRemoteLoggerOffline() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // No driver is logged in here, so the login screen appearing shows that startup has
        // finished.
        awaitShown(activity, "login_email_input")
        assertTrue(Timber.forest().any { it is WoodTree } && app.datadogTree in Timber.forest())
        // The entry must reach the WoodTree while the remote logger has no connection.
        Timber.tag("#LOCATION").i("logged offline")
        assertTrue(WoodTree.entries().any { it.message == "logged offline" })
    }
}
