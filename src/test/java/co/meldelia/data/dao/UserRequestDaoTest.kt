/*
 * Round-trips a user and a queued request through UserDao and RequestDao, on a fresh in-memory
 * database per test. Whole data class values are compared, so every field is checked.
 */
package co.meldelia.data.dao

import co.meldelia.core.model.PhoneNumber
import co.meldelia.data.db.AppDatabase
import co.meldelia.data.model.RequestEntity
import co.meldelia.data.model.UserEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserRequestDaoTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = inMemoryDatabase()
    }

    @After
    fun close() = db.close()

    @Test
    fun storedUserIsObservedWithItsPhoneNumber() = runBlocking {
        val user = UserEntity("u1", PhoneNumber(44, "7000123", "GB"), "d1", "a@b.c", "token", "pw", "Ann", "Lee", null)
        db.userDao().insertUsers(user)
        db.userDao().updateVerifiedNumber("u1", "7000123")

        // Equality with the copy shows that only verifiedNumber changed and that the phone number
        // survived storage.
        assertEquals(user.copy(verifiedNumber = "7000123"), db.userDao().observeUser().first())
    }

    @Test
    fun requestsAreStoredRetriedAndDeleted() = runBlocking {
        val dao = db.requestDao()
        val request = RequestEntity("r1", "/boardings", "{}", "POST", 0, 1L)
        dao.insertRequest(request)
        // retryCount goes from 0 to 1.
        dao.incrementRetryCount("r1")

        assertEquals(listOf(request.copy(retryCount = 1)), dao.getAllRequests())

        // The request is deleted by passing the whole entity.
        dao.deleteRequest(request)
        assertTrue(dao.getAllRequests().isEmpty())
    }
}
