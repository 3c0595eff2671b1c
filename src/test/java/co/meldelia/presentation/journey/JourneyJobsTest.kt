/*
 * Drives the driver app's journey flows end to end under Robolectric against a stub backend. Each
 * test logs a driver in, builds MainActivity and opens a job from the upcoming list through
 * openJob, then moves through the screens by clicking or tapping shown texts and checks what the
 * screen reads. JourneyJobsTest uses the backend it inherits from SharedAppBackend. The two other
 * classes each start their own backend from a copy of the stub data file with one value rewritten,
 * so their job's times differ. Their companion objects start that backend before the class's first
 * test and stop it after the last.
 */
package co.meldelia.presentation.journey

import android.Manifest
import co.meldelia.SharedAppBackend
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.meldelia.startAppBackend
import co.meldelia.logInVerifiedDriver
import co.meldelia.awaitShown
import co.meldelia.driver.DriverApp
import co.meldelia.presentation.login.ui.MainActivity
import co.meldelia.screenTexts
import co.meldelia.screenWindows
import co.meldelia.settle
import co.meldelia.click
import co.meldelia.tap
import co.meldelia.stubs.backend.StubBackend
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The journey jobs, each from the program's start: logged in, upcoming jobs, a job. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JourneyJobsTest : SharedAppBackend() {

    /**
     * Preview (no special-attention section: the riders' one tag is unknown), start, then stop by stop: arrive, depart
     * past the not-boarded popup, and complete at the final stop; on a phone's screen, arriving, departing and ending the
     * trip are taps where those buttons show.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun runJourneyFromPreviewToTripEnded() {
        // "Got it" confirms the service type info that opens over the preview. The settle gives
        // the preview time to compose, so the absence check afterwards does not pass merely
        // because nothing has loaded yet.
        val activity = openJob(backend, "Plaza Mayor")
        click(activity, "Got it")
        settle(1000)
        assertFalse("Special attention" in screenTexts(activity))
        click(activity, "Start boarding")
        awaitShown(activity, "Next stop")
        tap(activity, "Arrived at stop")
        awaitShown(activity, "Leave in")
        tap(activity, "Continue")
        // Leaving the first stop before every rider under the age limit is checked raises this
        // warning. "Continue anyway" departs regardless and leads to the next stop's arrival
        // button.
        awaitShown(activity, "Not all riders under the age limit have been checked at this stop.")
        click(activity, "Continue anyway")
        awaitShown(activity, "Arrived at stop")
        // The second stop's address shows that the journey has moved past the first stop.
        assertTrue("Calle Alcala 200" in screenTexts(activity))
        click(activity, "Arrived at stop")
        awaitShown(activity, "Leave in")
        click(activity, "Continue")
        // The third arrival is at the final stop, so "End trip" takes the place of the departure
        // step.
        awaitShown(activity, "Arrived at stop")
        click(activity, "Arrived at stop")
        tap(activity, "End trip")
        awaitShown(activity, "Trip ended")
    }

    /** The preview's special-attention section shows once, with each tag that the job's riders carry and their count. */
    @Test
    fun previewShowsSpecialAttentionOfRiders() {
        // The lambda replaces the default login, so a different driver's job is opened, one whose
        // riders carry a tag the preview knows.
        val activity = openJob(backend, "Hospital Central") {
            logInVerifiedDriver(backend, "leo.driver@example.com", "leo-pass-1", "600343434")
        }
        click(activity, "Got it")
        awaitShown(activity, "Wheelchair access")
        val texts = screenTexts(activity)
        // There is one heading however many tags show. The rider count is the text right after its
        // tag label in screen order, so indexOf + 1 reads it, for example "Wheelchair access"
        // followed by "1 rider".
        assertEquals(1, texts.count { it == "Special attention" })
        assertEquals("1 rider", texts[texts.indexOf("Wheelchair access") + 1])
    }
}

/** A job whose first arrival is 4 h away. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JourneyTooEarlyTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            // The data file gives times relative to now. String.replace rewrites every "now+30m"
            // to "now+4h", which puts the first arrival beyond the 150-minute window in which
            // starting is allowed.
            val data = File("target/backend-too-early.json")
            data.writeText(File("stubs/backend/backend-data.json").readText().replace("\"now+30m\"", "\"now+4h\""))
            backend = startAppBackend(data)
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /** Refused more than 150 min before the first arrival; the service type info, once confirmed, is not shown again. */
    @Test
    fun startRefusedTooEarlyAndServiceTypeInfoShownOnce() {
        val activity = openJob(backend, "Plaza Mayor")
        click(activity, "Got it")
        click(activity, "Start boarding")
        awaitShown(activity, "Too early to start")
        click(activity, "OK")
        assertFalse("Next stop" in screenTexts(activity))

        // A second activity is built in the same test. The login carries over, so the job can be
        // opened straight from the list. The two-second settle gives the info dialog time to
        // appear if it were going to, which makes its absence meaningful.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(again, "Plaza Mayor")
        awaitShown(again, "Start boarding")
        settle(2000)
        assertFalse("Got it" in screenTexts(again))
    }
}


/** A job whose first stop is left 3 h after its arrival. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JourneyLongStopTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            val data = File("target/backend-long-stop.json")
            // Only the Plaza Mayor stop's departure changes, matched by its exact JSON text
            // including arrival and spacing. If the stub file's text differs, nothing is replaced
            // and the departure stays at now+32m.
            data.writeText(File("stubs/backend/backend-data.json").readText()
                .replace("\"Plaza Mayor\", \"arrival_datetime\": \"now+30m\", \"departure_datetime\": \"now+32m\"", "\"Plaza Mayor\", \"arrival_datetime\": \"now+30m\", \"departure_datetime\": \"now+3h\""))
            backend = startAppBackend(data)
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /** The time left at the stop counts the hours too. */
    @Test
    fun leaveInShowsHours() {
        val activity = openJob(backend, "Plaza Mayor")
        click(activity, "Got it")
        click(activity, "Start boarding")
        click(activity, "Arrived at stop")
        awaitShown(activity, "Leave in")
        // The departure is now+3h, so the countdown reads just under or at three hours, such as
        // "02:59:41" or "03:00:00". The regex therefore accepts 02 or 03 hours. The full text list
        // is the failure message.
        assertTrue(screenTexts(activity).toString(), screenTexts(activity).any { Regex("0[23]:\\d\\d:\\d\\d").matches(it) })
    }
}


/** Logs in the booked-job driver (or [logIn]'s) with a verified phone, opens the upcoming jobs and taps the job at [origin]. */
private fun openJob(backend: StubBackend, origin: String, logIn: () -> Unit = { logInVerifiedDriver(backend) }): MainActivity {
    // Both location permissions are granted on the application's shadow before the activity is
    // built; without them the job opens on the location primer instead of the preview. logIn also
    // runs first, so the activity starts already logged in.
    val app = RuntimeEnvironment.getApplication() as DriverApp
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    logIn()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    awaitShown(activity, "Upcoming jobs")
    click(activity, origin)
    return activity
}

