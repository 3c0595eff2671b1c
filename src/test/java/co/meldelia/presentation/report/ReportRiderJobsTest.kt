/*
 * Drives MainActivity under Robolectric against a backend to check the three rider reports made
 * from the report dialog. Each test logs in a verified driver and opens a job. It then opens the
 * report dialog through navStream, files a report and checks what the backend received or what the
 * screen shows. Each test then runs the same flow a second time, and two of them stop the backend
 * first to check that the failure message appears in place of the thanks. The helpers find text
 * fields and buttons directly in the Compose semantics nodes from screenNodes.
 */
package co.meldelia.presentation.report

import android.Manifest
import co.meldelia.FreshAppBackend
import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import co.meldelia.logInVerifiedDriver
import co.meldelia.awaitShown
import co.meldelia.click
import co.meldelia.driver.DriverApp
import co.meldelia.presentation.common.ScreenType
import co.meldelia.presentation.destinations.ReportDialogDestination
import co.meldelia.presentation.login.ui.MainActivity
import co.meldelia.screenNodes
import co.meldelia.screenTexts
import co.meldelia.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Rider reports filed from the report menu while a job is open: not booked, not in the list, boarded without a pass. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReportRiderJobsTest : FreshAppBackend() {

    /** Logs in, opens the job at [origin] (it becomes the current job) and opens the report menu. */
    private fun openReport(email: String, password: String, number: String, origin: String): MainActivity {
        val app = RuntimeEnvironment.getApplication() as DriverApp
        // The permissions are granted before the activity is built, because setup() runs its
        // creation and start at once.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        logInVerifiedDriver(backend, email, password, number)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitShown(activity, "Upcoming jobs")
        click(activity, origin)
        awaitShown(activity, "Start boarding")
        // The dialog is opened by navigating to its destination directly, not through a menu tap,
        // with the upcoming-jobs screen given as where it was opened from.
        activity.navStream.navigate(ReportDialogDestination(ScreenType.UPCOMING_JOBS))
        awaitShown(activity, "Rider issue")
        return activity
    }

    /** Types [value] into the [index]th text field on screen. */
    private fun type(activity: Activity, value: String, index: Int = 0) {
        // Counts only nodes that accept SetText, so index 1 is the second editable field on
        // screen, for example the last-name field once it appears.
        val field = screenNodes(activity).filter { SemanticsActions.SetText in it.config }[index]
        // Clicks the field first, if it is clickable, before text is set on it.
        field.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
        settle(300)
        // The node list is read again after settling, because the clicked node may be replaced
        // once the screen recomposes.
        screenNodes(activity).filter { SemanticsActions.SetText in it.config }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle(500)
    }

    /**
     * Finds the first node that has a child whose Text entries include exactly [text], such as a
     * button and its label. It counts as enabled when the Disabled property is absent. It throws
     * if no such node exists.
     */
    private fun enabled(activity: Activity, text: String) = screenNodes(activity)
        .first { n -> n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } }
        .config.getOrNull(SemanticsProperties.Disabled) == null

    /** The job's pass holders are searched; the chosen one is reported, and with the backend gone the error shows. */
    @Test
    fun reportARiderNotBooked() {
        val activity = openReport("ana.driver@example.com", "ana-pass-1", "600111222", "Plaza Mayor")
        click(activity, "Rider not booked")
        type(activity, "pab")
        click(activity, "Pablo Vega")
        click(activity, "Report rider")
        awaitShown(activity, "Thank you")
        // The notes and notifications lists are turned into one string, so the check passes if the
        // rider's name and id appear in either list.
        assertTrue((backend.notes + backend.notifications).toString().contains("Pablo Vega (rider_id: r-4)"))

        click(activity, "OK")
        // The second round reopens the dialog from scratch to file the same report while the
        // backend is down.
        activity.navStream.navigate(ReportDialogDestination(ScreenType.UPCOMING_JOBS))
        click(activity, "Rider not booked")
        type(activity, "pab")
        click(activity, "Pablo Vega")
        // The backend is stopped after the rider is chosen, so only the report request itself
        // meets a dead server.
        backend.stop()
        click(activity, "Report rider")
        awaitShown(activity, "Message not sent")
        assertFalse("Thank you" in screenTexts(activity))
    }

    /** Both names are required; the entry reaches the backend; with the backend gone the error shows, not the thanks. */
    @Test
    fun reportARiderNotInTheList() {
        val activity = openReport("ana.driver@example.com", "ana-pass-1", "600111222", "Plaza Mayor")
        click(activity, "Rider not booked")
        type(activity, "Nuria")
        click(activity, "Add as new rider")
        awaitShown(activity, "Last name")
        // With only the first name typed, the report button must stay disabled.
        assertFalse(enabled(activity, "Report rider"))
        type(activity, "Blanco", 1)
        assertTrue(enabled(activity, "Report rider"))
        click(activity, "Report rider")
        awaitShown(activity, "Thank you")
        // single() fails the test unless exactly one manual entry was stored for jv-1. This proves
        // the first report was not posted twice.
        assertEquals("Nuria Blanco", backend.manualEntries["jv-1"]!!.single().let { "${it["rider_name"].asString} ${it["rider_surname"].asString}" })

        click(activity, "OK")
        activity.navStream.navigate(ReportDialogDestination(ScreenType.UPCOMING_JOBS))
        click(activity, "Rider not booked")
        type(activity, "Ines")
        click(activity, "Add as new rider")
        type(activity, "Prado", 1)
        backend.stop()
        click(activity, "Report rider")
        awaitShown(activity, "Message not sent")
        assertFalse("Thank you" in screenTexts(activity))
    }

    /** On a scan-to-board job the option replaces "not booked"; the pass holder is boarded and no longer offered. */
    @Test
    fun reportARiderBoardingWithoutAPass() {
        val activity = openReport("scan.driver@example.com", "scan-pass-1", "600777888", "Estacion Sur")
        // This job is expected to offer only the scan-to-board option, so the not-booked entry
        // must be missing.
        assertFalse("Rider not booked" in screenTexts(activity))
        click(activity, "Rider boarding without a pass")
        type(activity, "mar")
        // A search alone does not enable the report button; a pass holder has to be picked first.
        assertFalse(enabled(activity, "Report rider"))
        click(activity, "Marco Diaz")
        click(activity, "Report rider")
        awaitShown(activity, "Thank you")
        assertTrue(screenTexts(activity).any { it.contains("Marco Diaz") })

        click(activity, "OK")
        activity.navStream.navigate(ReportDialogDestination(ScreenType.UPCOMING_JOBS))
        click(activity, "Rider boarding without a pass")
        type(activity, "mar")
        // The same search after the report must no longer list the rider who was just boarded.
        assertFalse("Marco Diaz" in screenTexts(activity))
    }
}
