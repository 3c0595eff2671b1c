/*
 * Runs the user repository of an AppNetwork built on a StubBackend through login, password reset
 * and logout, with a fresh backend and app for every test. Each test awaits repository calls under
 * runBlocking. It then reads back what they left: the first value of userFlow, the stored token,
 * the user and break DAOs, or the resets the backend recorded. start() must run before any test
 * touches app, and stop() closes app before the backend it talks to is stopped.
 */
package co.meldelia.data.datasource

import co.meldelia.core.Result
import co.meldelia.core.exception.AccountInUseException
import co.meldelia.core.exception.NoUpcomingJobException
import co.meldelia.core.model.PhoneNumber
import co.meldelia.core.model.User
import co.meldelia.core.usecase.RequestPasswordUseCaseImpl
import co.meldelia.data.model.DriverBreakEntity
import co.meldelia.data.model.BreakSyncState
import co.meldelia.stubs.backend.StubBackend
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserDataPathsTest {
    private lateinit var backend: StubBackend
    private lateinit var app: AppNetwork

    @Before
    fun start() {
        // start() yields the StubBackend the field keeps, already serving before AppNetwork is
        // built on it.
        backend = StubBackend().start()
        app = AppNetwork(backend)
    }

    @After
    fun stop() {
        app.close()
        backend.stop()
    }

    @Test
    fun emailLoginStoresTheUserAndItsToken() = runBlocking {
        val result = app.userRepository.login("ana.driver@example.com", "ana-pass-1")

        // The cast throws if login returned an error, so a failed login fails here rather than at
        // a later assertion.
        val response = (result as Result.Success).value
        assertEquals(PhoneNumber(34, "600111222", "ES"), response.phoneNumber)
        val user = app.userRepository.userFlow.first()
        assertTrue(user is User.PersonalNotVerified)
        assertEquals("u-100", user.userId)
        assertEquals(response.accessToken, app.userRepository.getAuthToken())
    }

    @Test
    fun loginFailuresGiveTheirExceptionsAndStoreNoUser() = runBlocking {
        val busy = app.userRepository.login("busy.driver@example.com", "busy-pass")
        val idle = app.userRepository.login("idle.driver@example.com", "idle-pass")
        // A known account with the wrong password must give neither of the two specific exceptions
        // the accounts above give.
        val wrong = app.userRepository.login("ana.driver@example.com", "not-her-password")

        assertTrue((busy as Result.Error).exception is AccountInUseException)
        assertTrue((idle as Result.Error).exception is NoUpcomingJobException)
        val invalid = (wrong as Result.Error).exception
        assertFalse(invalid is AccountInUseException || invalid is NoUpcomingJobException)
        // After three failed logins nothing was stored, so the flow's first value is still
        // LoggedOut.
        assertEquals(User.LoggedOut, app.userRepository.userFlow.first())
    }

    @Test
    fun forgotPasswordReachesTheBackendWithAValidSign() = runBlocking {
        val useCase = RequestPasswordUseCaseImpl(app.userRepository)

        assertTrue(useCase.requestPassword("bus12@example.com") is Result.Success)
        assertTrue(useCase.requestPassword("nobody@example.com") is Result.Error)
        // Only the known address reaches the backend's list; the unknown one ends in an error with
        // nothing recorded.
        assertEquals(listOf("bus12@example.com"), backend.passwordResets)
    }

    @Test
    fun logoutClearsTheStoredUserAndBreaks() = runBlocking {
        app.userRepository.login("ana.driver@example.com", "ana-pass-1")
        // An unsynced break is stored so that the pending list would be non-empty unless logout
        // clears it.
        app.db.driverBreakDao().insertBreak(DriverBreakEntity("b-1", "jv-1", "d-100", Date(), BreakSyncState.UNSYNCED))

        assertTrue(app.userRepository.logout(false) is Result.Success)

        assertNull(app.db.userDao().getUser())
        assertTrue(app.db.driverBreakDao().getPendingBreaks().isEmpty())
        assertEquals(User.LoggedOut, app.userRepository.userFlow.first())
    }
}
