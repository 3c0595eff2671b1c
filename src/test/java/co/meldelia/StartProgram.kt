/*
 * Starts the app under Robolectric against a StubBackend and reports its first screen. The
 * class-level setup writes the backend's URL and auth salt into system properties. The test
 * resolves the launcher activity through the package manager, runs it through its lifecycle,
 * settles 6000 ms of looper time, then prints the texts and the screenshot path. The qualifiers
 * give a 360 by 760 dp screen at xhdpi, which is 720 by 1520 pixels, and native graphics mode lets
 * captureScreen draw real pixels.
 */
package co.meldelia

import android.app.Activity
import android.content.Intent
import co.meldelia.stubs.backend.StubBackend
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the program: the stand-in backend, then the manifest's application and its launcher activity under
 * Robolectric; prints the first screen's texts and writes it to target/screen.png.
 * Run: mvn -B -ntp test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartProgram {

    companion object {
        private lateinit var backend: StubBackend

        // Runs before Robolectric creates the application, so the app reads these settings at its start.
        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = StubBackend().start()
            System.setProperty("meldelia.base_url", backend.baseUrl)
            System.setProperty("meldelia.auth_salt", backend.authSalt)
            println("Backend: ${backend.baseUrl}")
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Limited to the app's own package, so only its launcher activity can resolve.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: error("No MAIN/LAUNCHER activity in ${app.packageName}")
        intent.setClassName(launcher.packageName, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        println("Application: ${app.javaClass.name}, launcher: ${launcher.name}")
        // asSubclass fails if the resolved class is not an Activity. setup() takes the activity
        // through create, start and resume to a visible state.
        val activity = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity::class.java), intent)
            .setup().get()
        settle(6000)
        println("Screen texts:")
        screenTexts(activity).forEach { println("  $it") }
        println("Screen image: ${captureScreen(activity, File("target/screen.png")).absolutePath}")
    }
}
