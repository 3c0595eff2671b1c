package co.meldelia

import co.meldelia.core.config.UrlProvider
import co.meldelia.core.model.PhoneNumber
import co.meldelia.driver.DriverApp
import co.meldelia.stubs.backend.StubBackend
import java.io.File
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** Starts the backend stand-in on [data] and points the app at it (address and auth salt settings). */
fun startAppBackend(data: File = File("stubs/backend/backend-data.json")): StubBackend = StubBackend(data).start().also {
    System.setProperty(UrlProvider.BASE_URL_PROPERTY, it.baseUrl)
    System.setProperty(UrlProvider.AUTH_SALT_PROPERTY, it.authSalt)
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
