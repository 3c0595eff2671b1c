package co.meldelia.presentation.journey

import android.Manifest
import co.meldelia.awaitShown
import co.meldelia.captureScreen
import co.meldelia.core.config.UrlProvider
import co.meldelia.core.model.PhoneNumber
import co.meldelia.driver.DriverApp
import co.meldelia.presentation.login.ui.MainActivity
import co.meldelia.screenTexts
import co.meldelia.screenWindows
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.meldelia.settle
import co.meldelia.stubs.backend.StubBackend
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The journey jobs, each from the program's start: logged in, upcoming jobs, a job. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JourneyJobsTest {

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

    private fun openJob(origin: String, backend: StubBackend = JourneyJobsTest.backend): MainActivity {
        val app = RuntimeEnvironment.getApplication() as DriverApp
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val phone = PhoneNumber(34, "600111222", "ES")
        runBlocking {
            app.userRepository.login("ana.driver@example.com", "ana-pass-1")
            app.userRepository.requestCode(phone, null, false)
            app.userRepository.verifyPhoneNumber(phone, null, backend.smsCode(34, "600111222")!!)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitShown(activity, "Upcoming jobs")
        awaitShown(activity, origin)
        tap(activity, origin)
        return activity
    }

    /** Refused more than 150 min before the first arrival; the service type info, once seen, is not shown again. */
    @Test
    fun tooEarlyStartIsRefusedAndServiceTypeInfoShownOnce() {
        val data = File("target/backend-too-early.json")
        data.writeText(File("stubs/backend/backend-data.json").readText().replace("\"now+30m\"", "\"now+4h\""))
        val early = StubBackend(data).start()
        System.setProperty(UrlProvider.BASE_URL_PROPERTY, early.baseUrl)
        try {
            val activity = openJob("Plaza Mayor", early)
            tap(activity, "Got it")
            tap(activity, "Start boarding")
            awaitShown(activity, "Too early to start")
            tap(activity, "OK")
            settle(1000)
            assertTrue("Start boarding" in screenTexts(activity))
            assertFalse("Got it" in screenTexts(activity))
        } finally {
            early.stop()
            System.setProperty(UrlProvider.BASE_URL_PROPERTY, backend.baseUrl)
        }
    }

    /** Like [click], also reaching Compose views nested in fragments that are hosted in Compose. */
    private fun tap(activity: MainActivity, key: String) {
        awaitShown(activity, key)
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.takeIf { it.visibility == View.VISIBLE }
            ?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        val all = screenWindows(activity).flatMap(::views)
        val node = all.filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.firstOrNull {
            it.config.getOrNull(SemanticsProperties.TestTag) == key || it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == key }
        }
        if (node != null) {
            var at: SemanticsNode? = node
            while (at != null && at.config.getOrNull(SemanticsActions.OnClick) == null) at = at.parent
            at!!.config[SemanticsActions.OnClick].action!!.invoke()
        } else {
            var view: View? = all.first { it is TextView && it.isShown && it.text.toString() == key }
            while (view != null && !view.isClickable) view = view.parent as? View
            view!!.performClick()
        }
        settle(500)
    }

    @Test
    fun previewAndStart() {
        val activity = openJob("Plaza Mayor")
        settle(3000)
        println("SCREEN1: " + screenTexts(activity))
        captureScreen(activity, File("target/journey-1.png"))
        tap(activity, "Got it")
        println("SCREEN1b: " + screenTexts(activity))
        tap(activity, "Start boarding")
        settle(4000)
        println("SCREEN2: " + screenTexts(activity))
        captureScreen(activity, File("target/journey-2.png"))
        tap(activity, "Arrived at stop")
        settle(4000)
        println("SCREEN3: " + screenTexts(activity))
        captureScreen(activity, File("target/journey-3.png"))
        tap(activity, "qa_depart_now_button")
        settle(2000)
        println("SCREEN4: " + screenTexts(activity))
        tap(activity, "Continue anyway")
        settle(4000)
        println("SCREEN5: " + screenTexts(activity))
        tap(activity, "Arrived at stop")
        settle(4000)
        println("SCREEN6: " + screenTexts(activity))
        tap(activity, "qa_depart_now_button")
        settle(2000)
        println("SCREEN7: " + screenTexts(activity))
        tap(activity, "Continue anyway")
        settle(4000)
        println("SCREEN8: " + screenTexts(activity))
        tap(activity, "Arrived at stop")
        settle(4000)
        println("SCREEN9: " + screenTexts(activity))
        tap(activity, "qa_job_bottom_complete_submit_button")
        settle(4000)
        println("SCREEN10: " + screenTexts(activity))
    }
}
