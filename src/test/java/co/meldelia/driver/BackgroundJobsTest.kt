package co.meldelia.driver

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.startup.InitializationProvider
import co.meldelia.awaitShown
import co.meldelia.core.config.UrlProvider
import co.meldelia.core.location.LocationUpdateService
import co.meldelia.core.model.PhoneNumber
import co.meldelia.data.dao.DeviceLocationDao
import co.meldelia.presentation.login.ui.MainActivity
import co.meldelia.presentation.maintenance.MaintenanceActivity
import co.meldelia.settle
import co.meldelia.stubs.backend.StubBackend
import com.google.firebase.remoteconfig.RemoteConfigServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The work the program starts by itself: location tracking, remote config and updates. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundJobsTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = StubBackend().start()
            System.setProperty(UrlProvider.BASE_URL_PROPERTY, backend.baseUrl)
            System.setProperty(UrlProvider.AUTH_SALT_PROPERTY, backend.authSalt)
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication() as DriverApp

    @After
    fun clearRemoteConfig() = RemoteConfigServer.publish(emptyMap())

    private fun component() = app.generatedComponent() as DaggerDriverApp_HiltComponents_SingletonC.SingletonCImpl

    /** A driver logged in by phone number and SMS code. */
    private fun loggedInVerifiedDriver() = runBlocking {
        val phone = PhoneNumber(34, "600111222", "ES")
        app.userRepository.requestCode(phone, null, false)
        app.userRepository.verifyPhoneNumber(phone, null, backend.smsCode(34, "600111222")!!)
        org.junit.Assert.assertTrue(app.userRepository.clearUser().toString(), app.userRepository.clearUser() is co.meldelia.core.model.User.LoggedIn)
        timber.log.Timber.plant(timber.log.Timber.DebugTree()); org.robolectric.shadows.ShadowLog.stream = System.out
    }

    private fun awaitStartedService(): Intent {
        repeat(40) {
            shadowOf(app).nextStartedService?.let { return it }
            settle(250)
        }
        throw AssertionError("no service started")
    }

    @Test
    fun trackingStartsForLoggedInDriverWithPermissionAndStoresLocations() {
        loggedInVerifiedDriver()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Android creates the manifest's providers before DriverApp.onCreate; Robolectric only on first use.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "co.meldelia.driversapp.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitShown(activity, "Upcoming jobs")

        val intent = awaitStartedService()
        assertEquals(LocationUpdateService::class.java.name, intent.component?.className)
        val service = Robolectric.buildService(LocationUpdateService::class.java, intent).create().startCommand(0, 1).get()
        assertEquals("LocationNotification", shadowOf(service).lastForegroundNotification?.channelId)

        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val dao = component().deviceLocationDao.get() as DeviceLocationDao
        val since = System.currentTimeMillis() - 60_000
        repeat(40) {
            if (runBlocking { dao.getRecentLocations(34, 600111222L, since, 10) }.isNotEmpty()) return@repeat
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 40.4168; longitude = -3.7038; time = System.currentTimeMillis(); accuracy = 4f
            })
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(listOf("40.4168"), runBlocking { dao.getRecentLocations(34, 600111222L, since, 10) }.map { it.latitude }.distinct())
    }

    @Test
    fun maintenanceModeOpensMaintenanceScreen() {
        RemoteConfigServer.publish(mapOf("MAINTENANCE_MODE" to true))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(1000)
        assertEquals(MaintenanceActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun versionBelowMinimumShowsCriticalUpdate() {
        RemoteConfigServer.publish(mapOf("MIN_STABLE_VERSION" to 1460, "LATEST_VERSION" to 1500))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitShown(activity, "Update required")
    }
}
