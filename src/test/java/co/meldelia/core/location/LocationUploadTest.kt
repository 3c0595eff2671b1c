/*
 * Follows one device location from the fused-location client into Room and out to the backend. A
 * fresh stub backend and AppNetwork are built for each test and closed afterwards. The test stores
 * a fix before any login, then logs in, verifies a phone number, gets a real update from
 * LocationClient through Robolectric's shadow LocationManager, and stores that; only the second
 * fix may be kept. TrackingDataSourceImpl then sends the stored rows for a market id, and the
 * table must be empty afterwards.
 */
package co.meldelia.core.location

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import co.meldelia.core.Result
import co.meldelia.core.model.PhoneNumber
import co.meldelia.core.remoteconfig.RemoteConfigData
import co.meldelia.core.repository.LocationRepositoryImpl
import co.meldelia.core.usecase.GetBatteryStatusUseCase
import co.meldelia.data.api.TrackLocationApiImpl
import co.meldelia.data.datasource.AppNetwork
import co.meldelia.data.datasource.DeviceLocationDataSourceImpl
import co.meldelia.data.datasource.TrackingDataSourceImpl
import co.meldelia.stubs.backend.StubBackend
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Fused-location updates are stored only for a driver with a verified number, then uploaded to the backend and removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationUploadTest {
    private lateinit var backend: StubBackend
    private lateinit var app: AppNetwork

    @Before
    fun start() {
        backend = StubBackend().start()
        app = AppNetwork(backend)
    }

    @After
    fun stop() {
        // The AppNetwork is closed before the backend it talks to is stopped.
        app.close()
        backend.stop()
    }

    private fun location(lat: Double, lng: Double, time: Long) = Location("gps").apply {
        latitude = lat
        longitude = lng
        this.time = time
        accuracy = 4f
    }

    @Test
    fun verifiedDriversLocationIsStoredThenUploaded() = runBlocking {
        val dao = app.db.deviceLocationDao()
        val locations = LocationRepositoryImpl(DeviceLocationDataSourceImpl(app.context, dao, app.userRepository))
        val now = System.currentTimeMillis()
        // This 40.5 fix is set before login, so no verified driver exists for it; the later check
        // that only 40.4168 is stored depends on it being dropped.
        locations.setLocation(location(40.5, -3.8, now - 5_000))

        app.userRepository.login("ana.driver@example.com", "ana-pass-1")
        app.userRepository.onPhoneNumberVerified(PhoneNumber(34, "600111222", "ES"), "code")
        shadowOf(app.context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val gps = shadowOf(app.context.getSystemService(LocationManager::class.java))
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val update = async { LocationClient(app.context).getLocationUpdates(0f).first() }
        withTimeout(5_000) {
            // Fixes are fed repeatedly because the collector may not be registered when the first
            // one is simulated. Idling the main looper delivers the callbacks, and delay lets the
            // async collector run on this runBlocking thread.
            while (!update.isCompleted) {
                gps.simulateLocation(location(40.4168, -3.7038, now).apply { provider = LocationManager.GPS_PROVIDER })
                shadowOf(Looper.getMainLooper()).idle()
                delay(20)
            }
        }
        locations.setLocation(update.await())
        // Rows are read back by the verified number split as 34 and 600111222, from one minute
        // before now, at most 10.
        val stored = dao.getRecentLocations(34, 600111222L, now - 60_000, 10)
        assertEquals(listOf("40.4168"), stored.map { it.latitude })

        // RemoteConfigData reads Firebase.remoteConfig, which needs an initialized FirebaseApp
        // first.
        FirebaseApp.initializeApp(app.context)
        val tracking = TrackingDataSourceImpl(TrackLocationApiImpl(app.service), app.db.userDao(), dao,
            GetBatteryStatusUseCase(app.context), RemoteConfigData(Firebase.remoteConfig), Dispatchers.IO)
        assertTrue(tracking.sendTrackingUpdate("m-1") is Result.Success)

        assertEquals(listOf("40.4168" to "-3.7038"), backend.locations.map { it.get("latitude").asString to it.get("longitude").asString })
        assertTrue(dao.getRecentLocations(34, 600111222L, now - 60_000, 10).isEmpty())
    }
}
