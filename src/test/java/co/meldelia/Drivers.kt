/*
 * Test helpers around StubBackend. One function starts a backend and writes its base URL and auth
 * salt into the UrlProvider system properties. Two base classes give a test class either one
 * backend for all its tests or a new one per test, and a last helper logs a driver in through the
 * user repository.
 */
package co.meldelia

import co.meldelia.core.config.UrlProvider
import co.meldelia.core.model.PhoneNumber
import co.meldelia.driver.DriverApp
import co.meldelia.stubs.backend.StubBackend
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment

/** Starts the backend stand-in on [data] and points the app at it (address and auth salt settings). */
fun startAppBackend(data: File = File("stubs/backend/backend-data.json")): StubBackend = StubBackend(data).start().also {
    System.setProperty(UrlProvider.BASE_URL_PROPERTY, it.baseUrl)
    System.setProperty(UrlProvider.AUTH_SALT_PROPERTY, it.authSalt)
}

/** For test classes whose tests share one backend stand-in, started before the first test and stopped after the last. */
abstract class SharedAppBackend {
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
        /**
         * Asks the system for a free port once, by binding port 0 and closing the socket. Every
         * subclass shares this companion and therefore this port.
         */
        private val port = java.net.ServerSocket(0).use { it.localPort }

        @BeforeClass @JvmStatic
        fun pointAtBackend() {
            System.setProperty(UrlProvider.BASE_URL_PROPERTY, "http://127.0.0.1:$port/")
            System.setProperty(UrlProvider.AUTH_SALT_PROPERTY, "stub-salt")
        }
    }

    protected val backend = StubBackend(File("stubs/backend/backend-data.json"), port).start()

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
        // The three calls run in order on the test thread. The code is the one the backend holds
        // for prefix 34 and this number, and !! fails the test if none was sent.
        app.userRepository.verifyPhoneNumber(phone, null, backend.smsCode(34, number)!!)
    }
}
