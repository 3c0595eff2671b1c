package co.meldelia

import android.os.Handler
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import co.meldelia.core.config.UrlProvider
import co.meldelia.core.model.PhoneNumber
import co.meldelia.driver.DriverApp
import co.meldelia.stubs.backend.StubBackend
import java.io.File
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/** Starts the backend stand-in on [data] and points the app at it (address and auth salt settings). */
fun startAppBackend(data: File = File("stubs/backend/backend-data.json")): StubBackend = StubBackend(data).start().also {
    System.setProperty(UrlProvider.BASE_URL_PROPERTY, it.baseUrl)
    System.setProperty(UrlProvider.AUTH_SALT_PROPERTY, it.authSalt)
}

/**
 * Compose's main dispatcher outlives a test, but Robolectric empties the main looper and makes a new Choreographer for
 * each test. A dispatch or frame that the last test left pending was dropped with the looper, and the dispatcher, still
 * marked as waiting for it, never runs the next test's compositions. Moves it to this test's Choreographer and posts
 * its dispatch again.
 */
fun reviveComposeDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val choreographer = Choreographer.getInstance()
    ReflectionHelpers.setField(dispatcher, "choreographer", choreographer)
    ReflectionHelpers.setField(dispatcher.frameClock, "choreographer", choreographer)
    val dispatch = ReflectionHelpers.getField<Any>(dispatcher, "dispatchCallback")
    ReflectionHelpers.getField<Handler>(dispatcher, "handler").post(dispatch as Runnable)
    choreographer.postFrameCallback(dispatch as Choreographer.FrameCallback)
}

/** For test classes whose tests share one backend stand-in, started before the first test and stopped after the last. */
abstract class SharedAppBackend {
    @Before
    fun startComposeAfresh() = reviveComposeDispatcher()

    companion object {
        lateinit var backend: StubBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = startAppBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }
}

/** For test classes whose every test gets a fresh backend stand-in, each on the one port that the app is pointed at. */
abstract class FreshAppBackend {
    companion object {
        private val port = java.net.ServerSocket(0).use { it.localPort }

        @BeforeClass @JvmStatic
        fun pointAtBackend() {
            System.setProperty(UrlProvider.BASE_URL_PROPERTY, "http://127.0.0.1:$port/")
            System.setProperty(UrlProvider.AUTH_SALT_PROPERTY, "stub-salt")
        }
    }

    protected val backend = StubBackend(File("stubs/backend/backend-data.json"), port).start()

    @Before
    fun startComposeAfresh() = reviveComposeDispatcher()

    @After
    fun stopBackend() = backend.stop()
}

/** Logs the driver in by email, then verifies the phone number with the code that [backend] sent to it. */
fun logInVerifiedDriver(
    backend: StubBackend, email: String = "ana.driver@example.com", password: String = "ana-pass-1", number: String = "600111222",
) {
    val app = RuntimeEnvironment.getApplication() as DriverApp
    val phone = PhoneNumber(34, number, "ES")
    runBlocking {
        app.userRepository.login(email, password)
        app.userRepository.requestCode(phone, null, false)
        app.userRepository.verifyPhoneNumber(phone, null, backend.smsCode(34, number)!!)
    }
}
