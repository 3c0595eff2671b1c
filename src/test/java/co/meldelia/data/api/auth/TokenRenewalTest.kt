/*
 * Runs one real OkHttp call through AuthInterceptor and TokenAuthenticator against a loopback HTTP
 * server. The server answers 200 only to the header Bearer renewed and 401 to anything else. A
 * hand-written UserRepository holds the mutable token and the renewal outcome. Each test sets
 * renewal before callMe, then reads back the recorded headers or the logout flag. The server is
 * bound and its URL published as a system property before each test, and both are undone after it.
 */
package co.meldelia.data.api.auth

import co.meldelia.core.Result
import co.meldelia.core.auth.AuthProvider
import co.meldelia.core.config.UrlProvider
import co.meldelia.core.config.UrlProviderImpl
import co.meldelia.core.model.PhoneNumber
import co.meldelia.core.model.User
import co.meldelia.core.repository.UserRepository
import co.meldelia.data.api.interceptor.AuthInterceptor
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.emptyFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * AuthInterceptor sends the stored token; on a 401 TokenAuthenticator logs in again with the
 * recovery password and retries, or logs out when that fails.
 */
class TokenRenewalTest {
    /**
     * Starts as expired so the first request is refused; register overwrites it when a renewal
     * succeeds.
     */
    private var token = "expired"
    /**
     * The outcome register hands back; the failure test replaces it before calling.
     */
    private var renewal: Result<String> = Result.Success("renewed")
    private var loggedOut = false
    /**
     * Authorization headers, in the order the server received them.
     */
    private val seen = mutableListOf<String?>()
    private lateinit var server: HttpServer

    /**
     * Shared answer for repository calls the renewal path is not expected to make.
     */
    private val unused = Result.Error(UnsupportedOperationException())

    private val repository = object : UserRepository {
        override val userFlow = emptyFlow<User>()
        // Renewal takes effect only if the code passed in is the recovery password secret. The
        // token then becomes the returned value, for example renewed.
        override suspend fun register(phoneNumber: PhoneNumber, code: String) =
            renewal.also { if (it is Result.Success && code == "secret") token = it.value }
        override suspend fun getRecoveryPassword() = "secret"
        override suspend fun getUser() =
            User.LoggedIn("1", PhoneNumber(44, "7700900000", "GB"), token, "secret", null, null, null)
        override suspend fun getDeviceId() = null
        override suspend fun requestCode(phoneNumber: PhoneNumber, userId: String?, resend: Boolean) = unused
        override suspend fun verifyPhoneNumber(phoneNumber: PhoneNumber, userId: String?, code: String) = unused
        override suspend fun login(email: String, password: String) = unused
        // Reflects any renewal done in between, so a retry reads the new token.
        override suspend fun getAuthToken() = token
        override suspend fun refreshJobs() = unused
        override suspend fun requestPassword(email: String) = unused
        // Only records that logout happened.
        override suspend fun logout(ignoreFailure: Boolean): Result<Unit> {
            loggedOut = true
            return Result.Success(Unit)
        }
    }

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which is read back from server.address below.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val authorization = exchange.requestHeaders.getFirst("Authorization")
            seen += authorization
            // A content length of -1 sends the status with no body.
            exchange.sendResponseHeaders(if (authorization == "Bearer renewed") 200 else 401, -1)
            exchange.close()
        }
        server.start()
        // Points UrlProviderImpl().getBaseUrl() in callMe at this server.
        System.setProperty(UrlProvider.BASE_URL_PROPERTY, "http://localhost:${server.address.port}/")
    }

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty(UrlProvider.BASE_URL_PROPERTY)
    }

    private fun callMe(): Int {
        val authProvider = AuthProvider { repository }
        // The interceptor and the authenticator share one repository instance, so a token written
        // by register is picked up on the retry.
        val authenticator = TokenAuthenticator(authProvider) { repository }
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(authProvider))
            .authenticator(authenticator)
            .build()
        val request = Request.Builder().url(UrlProviderImpl().getBaseUrl() + "api/me").build()
        // use closes the response, and only the final status code after any retry is returned.
        return client.newCall(request).execute().use { it.code }
    }

    @Test
    fun renewsTheTokenAndRetriesOn401() {
        assertEquals(200, callMe())
        // Exactly two requests arrive: the refused one with the old token and the retry with the
        // renewed one.
        assertEquals(listOf("Bearer expired", "Bearer renewed"), seen)
    }

    @Test
    fun logsOutWhenTheRenewalFails() {
        renewal = Result.Error(Exception("rejected"))
        // Renewal fails, so the token stays expired and the 401 reaches the caller.
        assertEquals(401, callMe())
        // A failed renewal leads to logout.
        assertTrue(loggedOut)
    }
}
