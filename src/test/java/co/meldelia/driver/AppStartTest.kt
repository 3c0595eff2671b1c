/*
 * Starts MainActivity under DriverApp in Robolectric and waits for the first screen it shows, once
 * with no user stored and once after a login. The login runs before the activity is built, so the
 * start-up routing already sees a stored user.
 */
package co.meldelia.driver

import co.meldelia.SharedAppBackend
import co.meldelia.awaitShown
import co.meldelia.presentation.login.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The program starts from MainActivity under DriverApp and opens on the screen that the stored user calls for. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : SharedAppBackend() {

    @Test
    fun loggedOutStartsAtLogin() {
        // setup() takes the activity through create, start and resume before the screen is
        // awaited.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitShown(activity, "login_email_input")
    }

    @Test
    fun storedUserStartsAtUpcomingJobs() {
        val app = RuntimeEnvironment.getApplication() as DriverApp
        runBlocking { app.userRepository.login("bus12@example.com", "bus12-pass") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitShown(activity, "Upcoming jobs")
    }
}
