/*
 * Runs MainActivity under Robolectric against a StubBackend held by SharedAppBackend, covering the
 * job list, logout, the refresh rule and the driver break. Login happens through
 * app.userRepository before the activity is built. Passing a null email skips that login, for
 * tests where verifiedDriver has already logged in. Tests that stop the backend start a new
 * StubBackend on the saved port in a finally block, so the app's base URL still reaches a server
 * in later tests. Because a new StubBackend reloads its data file, anything posted before the
 * restart is lost. tapStepping runs the main looper by hand wherever an open dropdown keeps
 * requesting frames.
 */
package co.meldelia.presentation.upcomingjobs

import android.view.View
import co.meldelia.SharedAppBackend
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.meldelia.screenWindows
import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import android.Manifest
import android.os.Looper
import co.meldelia.screenNodes
import co.meldelia.awaitShown
import co.meldelia.click
import co.meldelia.core.model.PhoneNumber
import co.meldelia.core.model.User
import co.meldelia.core.repository.StartSyncCollector
import co.meldelia.driver.DaggerDriverApp_HiltComponents_SingletonC
import co.meldelia.driversapp.R
import co.meldelia.screenTexts
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import co.meldelia.driver.DriverApp
import co.meldelia.presentation.login.ui.MainActivity
import co.meldelia.settle
import co.meldelia.stubs.backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The upcoming jobs and their refresh rule, logging out from the account screen (and its failure), the driver break, from the program's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpcomingJobsJobsTest : SharedAppBackend() {

    private val app get() = RuntimeEnvironment.getApplication() as DriverApp

    private fun launchLoggedIn(email: String? = "bus12@example.com", password: String = "bus12-pass") =
        startLoggedIn(email, password).get()

    private fun startLoggedIn(email: String? = "bus12@example.com", password: String = "bus12-pass") =
        runBlocking { email?.let { app.userRepository.login(it, password) } }.let {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            // This returns the controller, not the activity, so
            // refreshSkippedWithin20MinutesUnlessForced can later pause and resume it.
            Robolectric.buildActivity(MainActivity::class.java).setup()
        }

    /** Logs in by email and verifies the account's phone, so the driver's jobs open. */
    private fun verifiedDriver(email: String, password: String, number: String) = runBlocking {
        val phone = PhoneNumber(34, number, "ES")
        app.userRepository.login(email, password)
        app.userRepository.requestCode(phone, app.userRepository.getUser().userId, false)
        // The code is read back from the backend, and the !! fails the test if no code was
        // recorded for +34 and this number.
        app.userRepository.verifyPhoneNumber(phone, app.userRepository.getUser().userIdHeader, backend.smsCode(34, number)!!)
    }

    @Test
    fun upcomingJobsListedAndJobOpens() {
        verifiedDriver("ana.driver@example.com", "ana-pass-1", "600111222")
        // A null email is passed because verifiedDriver already logged in with the phone.
        val activity = launchLoggedIn(null)
        click(activity, "Plaza Mayor")
        awaitShown(activity, "Calle Alcala 200")
    }

    @Test
    fun logoutFailureShowsDialog() {
        val activity = launchLoggedIn()
        click(activity, "qa_navigation_profile_button")
        awaitShown(activity, "Log out")
        // The port is saved before stopping, so the replacement server listens at the same address
        // the app already uses.
        val port = backend.port
        backend.stop()
        try {
            click(activity, "Log out")
            awaitShown(activity, "Logout failed")
        } finally {
            backend = StubBackend(requestedPort = port).start()
        }
    }

    /** Taps [key] once it is shown, running the main looper task by task: an open dropdown menu asks for frames without end, so settle would not return. */
    private fun tapStepping(activity: Activity, key: String) {
        val looper = shadowOf(Looper.getMainLooper())
        fun node() = screenNodes(activity).firstOrNull {
            it.config.getOrNull(SemanticsProperties.TestTag) == key || it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == key }
        }
        var tasks = 0
        // Runs 20 looper tasks per round and gives up after 2000 rounds (40,000 tasks), so a
        // missing node fails the test instead of hanging it.
        while (node() == null) {
            repeat(20) { looper.runOneTask() }
            check(++tasks < 2000) { "\"$key\" not shown" }
        }
        // Walks up from the matched node to the nearest ancestor that has OnClick, since a text or
        // tagged node is often not the clickable one itself.
        generateSequence(node()) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // A fixed 200 tasks let the tap take effect without calling settle, which would not return
        // while the menu is open.
        repeat(200) { looper.runOneTask() }
    }

    @Test
    fun logoutFromAccountShowsLogin() {
        val activity = launchLoggedIn()
        // The token is captured before logout so the check below can try it afterwards.
        val token = runBlocking { app.userRepository.getAuthToken() }!!
        click(activity, "qa_navigation_profile_button")
        click(activity, "Log out")
        awaitShown(activity, "login_email_input")
        assertTrue(runBlocking { app.userRepository.getUser() } is User.LoggedOut)
        val me = URL(backend.baseUrl + "api/me").openConnection() as HttpURLConnection
        me.setRequestProperty("Authorization", "Bearer $token")
        // The stub's logout removes every session of the user, so a request with the old token
        // gets 401.
        assertEquals(401, me.responseCode)
    }

    @Test
    fun refreshSkippedWithin20MinutesUnlessForced() {
        val controller = startLoggedIn()
        val activity = controller.get()
        awaitShown(activity, "Estacion Sur")
        // Lets the first load finish before the backend goes away.
        settle(1000)
        val port = backend.port
        backend.stop()
        try {
            // Pausing and resuming within 20 minutes must not refresh, so no connection error may
            // appear.
            controller.pause().resume()
            settle(3000)
            assertFalse("No internet connection" in screenTexts(activity))
            val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)!!
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            awaitShown(activity, "No internet connection")
        } finally {
            backend = StubBackend(requestedPort = port).start()
        }
    }

    /** Started from the journey menu, ended from its sheet; the journey's sync tick sends both to the server. */
    @Test
    fun driverBreakFromMenuEndedFromSheetReachesServer() {
        verifiedDriver("uts.driver@example.com", "uts-pass", "600999000")
        val activity = launchLoggedIn(null)
        click(activity, "Puerta del Sol")
        awaitShown(activity, "Start boarding")
        settle(1000)
        // Dismisses the "Got it" prompt only if it is shown, so the test passes whether or not it
        // appears.
        if ("Got it" in screenTexts(activity)) click(activity, "Got it")
        click(activity, "Start boarding")
        awaitShown(activity, "Next stop")
        tapStepping(activity, "qa_navigation_menu_button")
        tapStepping(activity, "Driver break")
        awaitShown(activity, "End break")
        // The JobRepository is taken from the Hilt singleton component so the sync tick can be run
        // by hand.
        val jobs = (app.generatedComponent() as DaggerDriverApp_HiltComponents_SingletonC.SingletonCImpl).getJobRepository()
        // Each emit runs one sync tick for jv-6. The first sends the break start, and the second,
        // after End break, sends the end.
        runBlocking { StartSyncCollector("jv-6", jobs).emit(Unit) }
        click(activity, "End break")
        runBlocking { StartSyncCollector("jv-6", jobs).emit(Unit) }
        // The stub adds to completedBreaks only when an end matches a running break; an end
        // without a start gets 404. So one jv-6 entry shows that both calls arrived, in order.
        assertEquals(listOf("jv-6"), backend.completedBreaks.map { it.get("journey_vehicle_id").asString })
    }
}
