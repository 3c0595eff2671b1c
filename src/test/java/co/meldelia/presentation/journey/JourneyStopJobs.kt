/*
 * Runs one journey flow per test class on a job that has already started, all built on
 * JourneyStopJob. startJob grants location, logs in a driver with a verified phone, builds
 * MainActivity, opens the job and passes its preview into boarding. Each subclass's single test
 * then works through stop screens, the toolbar menu or the map. The base class's @Before pauses
 * the Choreographer so that frames follow the looper clock. textTagged reads a value by its
 * semantics test tag after a settle. The backend comes from SharedAppBackend through the inherited
 * backend field.
 */
package co.meldelia.presentation.journey

import android.Manifest
import co.meldelia.SharedAppBackend
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.meldelia.logInVerifiedDriver
import co.meldelia.awaitShown
import co.meldelia.click
import co.meldelia.driver.DriverApp
import co.meldelia.presentation.login.ui.MainActivity
import co.meldelia.screenNodes
import co.meldelia.screenTexts
import co.meldelia.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Journey jobs at and between stops, each from the program's start. One class per job: each class runs in its own JVM,
 * and the paused frame clock below does not carry over to a second test in the same JVM.
 */
abstract class JourneyStopJob : SharedAppBackend() {

    protected val app get() = RuntimeEnvironment.getApplication() as DriverApp

    // A vsync comes with each step of the clock rather than at once: an open dropdown menu's popup asks for a frame
    // every frame, which would otherwise keep the looper from returning.
    @Before
    fun framesFollowTheClock() {
        ShadowChoreographer.reset()
        ShadowChoreographer.setPaused(true)
    }

    /**
     * textTagged settles first, then takes the first node on screen whose TestTag equals tag.
     * first throws if no node carries it. The result is that node's first text, or null when it
     * has none.
     */
    protected fun textTagged(activity: MainActivity, tag: String): String? {
        settle(500)
        return screenNodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            .config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text
    }

    /** Logs in the driver with a verified phone, opens the job at [origin] and starts it. */
    protected fun startJob(origin: String, email: String = "eva.driver@example.com", password: String = "eva-pass-1",
                         number: String = "600121212"): MainActivity {
        // Location is granted before the activity exists, so the job opens on its preview rather
        // than the location primer.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        logInVerifiedDriver(backend, email, password, number)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(activity, origin)
        // "Got it" confirms the service type info and "Start boarding" starts the job, so the
        // returned activity is already heading to the first stop.
        click(activity, "Got it")
        click(activity, "Start boarding")
        return activity
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JourneyEndTripEarlyTest : JourneyStopJob() {
    /** A return trip with no pickups left: the toolbar's end-trip-early, the confirmation ticked, then the success screen. */
    @Test
    fun endTripEarly() {
        val activity = startJob("Colegio Sur")
        click(activity, "Arrived at stop")
        click(activity, "Continue")
        awaitShown(activity, "Calle Toledo 80")
        // The toolbar menu button is reached by its test tag rather than by a text.
        click(activity, "qa_navigation_menu_button")
        click(activity, "End trip early")
        awaitShown(activity, "I confirm that I want to end this trip early")
        // The confirmation checkbox is the first node carrying a ToggleableState. Its OnClick
        // action is invoked directly to tick it, and the end button is pressed only after that.
        screenNodes(activity).first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!()
        click(activity, "qa_end_trip_button")
        awaitShown(activity, "Ending the trip cannot be undone.")
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JourneyJustBoardTest : JourneyStopJob() {
    /** Just-board stop: continuing with nobody counted warns; the count goes up and down, then the bus departs. */
    @Test
    fun justBoardCountAndDepart() {
        val activity = startJob("Estacion Norte")
        click(activity, "Arrived at stop")
        click(activity, "Continue")
        // Continuing with a count of zero raises this warning. "Cancel" returns to the counter
        // without departing.
        awaitShown(activity, "No riders counted")
        click(activity, "Cancel")
        // Plus, plus, minus: 0 + 1 + 1 - 1 leaves the label at "1".
        click(activity, "qa_just_board_screen_on_counter_plus")
        click(activity, "qa_just_board_screen_on_counter_plus")
        click(activity, "qa_just_board_screen_on_counter_minus")
        assertEquals("1", textTagged(activity, "qa_just_board_screen_on_counter_label"))
        click(activity, "Continue")
        awaitShown(activity, "Next stop")
        // After departing, the wait gives the just-board hint time to reappear if it were still
        // part of the screen.
        settle(2000)
        assertFalse("Count riders getting on and off at this stop." in screenTexts(activity))
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JourneyInstructionsAndMenuTest : JourneyStopJob() {
    /** UTS job: instructions shown at the first stop and again from the menu; the menu calls, starts and ends a break, and opens the journey's report options. */
    @Test
    fun driverInstructionsAndToolbarMenu() {
        // Another driver's account, whose job carries driver instructions and a known
        // special-attention tag.
        val activity = startJob("Hospital Central", "leo.driver@example.com", "leo-pass-1", "600343434")
        click(activity, "Arrived at stop")
        // The instructions show on arrival at the first stop. "Start boarding" moves past them,
        // and the menu's "Trip instructions" brings them back.
        awaitShown(activity, "Use the rear door at the hospital.")
        click(activity, "Start boarding")
        click(activity, "qa_navigation_menu_button")
        click(activity, "Trip instructions")
        awaitShown(activity, "Use the rear door at the hospital.")
        click(activity, "Start boarding")
        click(activity, "qa_navigation_menu_button")
        click(activity, "Call Example Transit")
        // Robolectric records started activities instead of launching them. nextStartedActivity
        // returns the one the call item started, which must be a dial intent.
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).nextStartedActivity.action)
        click(activity, "qa_navigation_menu_button")
        click(activity, "Driver break")
        // The break item starts a break whose screen offers "End break". Once the break is ended,
        // that button is gone.
        click(activity, "End break")
        assertFalse("End break" in screenTexts(activity))
        // The menu is opened again. Its Report item is reached by walking parent links up from the
        // text node to the first ancestor with an OnClick action.
        click(activity, "qa_navigation_menu_button")
        // The menu's Report (its popup is the last window), not the top bar's Report pill.
        screenNodes(activity).last { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Report" } }
            .let { item -> generateSequence(item) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!()
        awaitShown(activity, "Test a card or badge")
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JourneySpecialAttentionTest : JourneyStopJob() {
    /** At a stop, the rider list marks the rider needing special attention; tapping the tags opens the explanation. */
    @Test
    fun specialAttentionInRiderList() {
        // The same instructions job as above; its riders include one with a special-attention tag.
        val activity = startJob("Hospital Central", "leo.driver@example.com", "leo-pass-1", "600343434")
        click(activity, "Arrived at stop")
        awaitShown(activity, "Use the rear door at the hospital.")
        click(activity, "Start boarding")
        // "List" switches the stop to its rider list, where the tags' info icon opens the
        // explanation and "close" dismisses it.
        click(activity, "List")
        click(activity, "info icon")
        awaitShown(activity, "Take extra care with these riders.")
        click(activity, "close")
        assertFalse("Take extra care with these riders." in screenTexts(activity))
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JourneySkipStopTest : JourneyStopJob() {
    /** Going to the first stop, tapping a later stop's marker offers to skip the next one; yes skips it. */
    @Test
    fun skipStopFromMap() {
        // A third driver's account, whose job starts at Plaza Mayor and continues to Calle Alcala
        // 200.
        val activity = startJob("Plaza Mayor", "ana.driver@example.com", "ana-pass-1", "600111222")
        awaitShown(activity, "Arrived at stop")
        // Lets the started job's updates reach the map before a marker is tapped.
        settle(2000)
        // "2" is the later stop's map marker. Tapping it while heading to stop 1 offers to skip
        // the stop in between.
        click(activity, "2")
        awaitShown(activity, "Do you want to skip this stop?")
        click(activity, "Yes")
        awaitShown(activity, "Calle Alcala 200")
        // After "Yes", the next stop shown is the second one, and the first stop's name is gone
        // from the screen.
        assertFalse("Plaza Mayor" in screenTexts(activity))
    }
}
