package co.meldelia.presentation.upcomingjobs

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.meldelia.screenWindows
import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import android.Manifest
import co.meldelia.awaitShown
import co.meldelia.click
import co.meldelia.core.config.UrlProvider
import co.meldelia.core.model.PhoneNumber
import co.meldelia.driver.DriverApp
import co.meldelia.presentation.login.ui.MainActivity
import co.meldelia.settle
import co.meldelia.stubs.backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Issue 7: the upcoming jobs and the account screen's logout failure, from the program's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpcomingJobsJobsTest {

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

    private fun launchLoggedIn(email: String? = "bus12@example.com", password: String = "bus12-pass") =
        runBlocking { email?.let { app.userRepository.login(it, password) } }.let {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            Robolectric.buildActivity(MainActivity::class.java).setup().get()
        }

    /** Logs in by email and verifies the account's phone, so the driver's jobs open. */
    private fun verifiedDriver(email: String, password: String, number: String) = runBlocking {
        val phone = PhoneNumber(34, number, "ES")
        app.userRepository.login(email, password)
        app.userRepository.requestCode(phone, app.userRepository.clearUser().userId, false)
        app.userRepository.verifyPhoneNumber(phone, app.userRepository.clearUser().userIdHeader, backend.smsCode(34, number)!!)
    }

    @Test
    fun upcomingJobsListedAndJobOpens() {
        verifiedDriver("ana.driver@example.com", "ana-pass-1", "600111222")
        val activity = launchLoggedIn(null)
        click(activity, "Plaza Mayor")
        awaitShown(activity, "Calle Alcala 200")
    }

    @Test
    fun logoutFailureShowsDialog() {
        val activity = launchLoggedIn()
        click(activity, "qa_navigation_profile_button")
        awaitShown(activity, "Log out")
        val port = backend.port
        backend.stop()
        try {
            click(activity, "Log out")
            awaitShown(activity, "Logout failed")
        } finally {
            backend = StubBackend(requestedPort = port).start()
        }
    }
}
