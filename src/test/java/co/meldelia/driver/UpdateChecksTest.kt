/*
 * Publishes values to RemoteConfigServer and checks where MainActivity's start-up checks send the
 * app: to MaintenanceActivity, with MainActivity finishing, or to an update-required screen. Each
 * test publishes before building the activity, because the checks read the config as it starts.
 */
package co.meldelia.driver

import co.meldelia.SharedAppBackend
import co.meldelia.awaitShown
import co.meldelia.presentation.login.ui.MainActivity
import co.meldelia.presentation.maintenance.MaintenanceActivity
import co.meldelia.settle
import com.google.firebase.remoteconfig.RemoteConfigServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * MainActivity's checks of the remote config at start: maintenance mode and a mandatory update. Apart from the other
 * background jobs, since the published values and the screens they open outlive a test in the JVM.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpdateChecksTest : SharedAppBackend() {

    @After
    fun clear() {
        // Fetched values outlive the test: set the defaults back before clearing the server.
        RemoteConfigServer.publish(mapOf("MAINTENANCE_MODE" to false, "MIN_STABLE_VERSION" to 1451, "LATEST_VERSION" to 1451))
        RemoteConfigServer.publish(emptyMap())
    }

    @Test
    fun maintenanceModeOpensMaintenanceScreen() {
        RemoteConfigServer.publish(mapOf("MAINTENANCE_MODE" to true))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // No screen text is awaited here, so a fixed second lets the fetch and the switch of
        // activity happen before the started activity is read.
        settle(1000)
        // nextStartedActivity is the first activity MainActivity asked to start, and it must be
        // the maintenance screen.
        assertEquals(MaintenanceActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun versionBelowMinimumShowsCriticalUpdate() {
        // The test expects the app's own version to lie below this minimum, which makes the check
        // demand an update.
        RemoteConfigServer.publish(mapOf("MIN_STABLE_VERSION" to 1460, "LATEST_VERSION" to 1500))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitShown(activity, "Update required")
    }
}
