package co.meldelia.presentation.report

import android.app.Activity
import co.meldelia.FreshAppBackend
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import co.meldelia.awaitShown
import co.meldelia.driver.DriverApp
import co.meldelia.presentation.common.ScreenType
import co.meldelia.presentation.destinations.ReportDialogDestination
import co.meldelia.presentation.login.ui.MainActivity
import co.meldelia.screenWindows
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import co.meldelia.screenTexts
import co.meldelia.settle
import co.meldelia.click
import co.meldelia.screenNodes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Reports filed by a logged-in driver (ana, booked school job) from the report menu. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReportJobsTest : FreshAppBackend() {

    private fun openReportMenu(): MainActivity {
        val app = RuntimeEnvironment.getApplication() as DriverApp
        // Logging in before the activity is built makes it open on "Upcoming jobs" instead of the
        // login screen.
        runBlocking { app.userRepository.login("ana.driver@example.com", "ana-pass-1") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitShown(activity, "Upcoming jobs")
        // Opens the dialog through navStream rather than by a tap, passing the upcoming-jobs
        // screen as its origin.
        activity.navStream.navigate(ReportDialogDestination(ScreenType.UPCOMING_JOBS))
        awaitShown(activity, "Rider issue")
        return activity
    }

    private fun typeMessage(activity: Activity, value: String) {
        // The first node with a SetText action is taken as the message field. Invoking the action
        // replaces its whole text.
        screenNodes(activity).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle(300)
    }

    /**
     * The DONE button is the node with a child whose text includes "DONE". It counts as enabled
     * when it has no Disabled property.
     */
    private fun doneEnabled(activity: Activity) = screenNodes(activity)
        .first { n -> n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "DONE" } } }
        .config.getOrNull(SemanticsProperties.Disabled) == null

    @Test
    fun chooseAReport() {
        val activity = openReportMenu()
        val texts = screenTexts(activity)
        // The filter keeps on-screen order. "Rider boarding without a pass" is in the filter set,
        // so the assertion also checks that this option is not shown.
        assertEquals(listOf("Rider issue", "Rider not booked", "Delay", "App issue", "Other"),
            texts.filter { it in setOf("Rider issue", "Rider not booked", "Delay", "App issue", "Other", "Rider boarding without a pass") })
    }

    @Test
    fun sendARiderReport() {
        val activity = openReportMenu()
        click(activity, "Rider issue")
        awaitShown(activity, "Describe the issue with the rider")
        typeMessage(activity, "Rider left a bag on the bus")
        click(activity, "DONE")
        awaitShown(activity, "Thank you")
        // The message may reach the backend as a note or as a notification, so both are searched.
        assertTrue((backend.notes + backend.notifications).toString().contains("Rider left a bag on the bus"))
    }

    @Test
    fun theFormsBackArrowLeavesTheForm() {
        val activity = openReportMenu()
        click(activity, "Delay")
        awaitShown(activity, "DONE")
        // The back arrow is the only control on the form without a text.
        screenNodes(activity).first { SemanticsActions.OnClick in it.config && it.children.none { c -> SemanticsProperties.Text in c.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Waits a full second for the back navigation to complete before reading the screen.
        settle(1000)
        assertTrue("DONE" !in screenTexts(activity))
        assertTrue("Upcoming jobs" in screenTexts(activity))
    }

    @Test
    fun blankMessageCannotBeSentAndAFailedSendSaysSo() {
        val activity = openReportMenu()
        click(activity, "Delay")
        // Three spaces count as blank, so DONE must stay disabled.
        typeMessage(activity, "   ")
        assertTrue(!doneEnabled(activity))
        typeMessage(activity, "Traffic jam")
        // Stopping the backend after typing a valid message makes the send fail, which should show
        // the error text.
        backend.stop()
        click(activity, "DONE")
        awaitShown(activity, "Message not sent")
    }
}

