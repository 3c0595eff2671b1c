package co.meldelia.core.location

import android.location.Location
import co.meldelia.core.Result
import co.meldelia.core.model.PhoneNumber
import co.meldelia.core.model.User
import co.meldelia.core.repository.LocationRepositoryImpl
import co.meldelia.core.repository.UserRepository
import co.meldelia.data.dao.inMemoryDatabase
import co.meldelia.data.datasource.DeviceLocationDataSourceImpl
import co.meldelia.data.db.AppDatabase
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A new device location is published and stored for the driver's verified phone number. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceLocationTest {
    private lateinit var db: AppDatabase
    private var user: User = User.LoggedIn("1", null, "token", "secret", null, null, "34:600111222:ES")

    private val userRepository = object : UserRepository {
        override val userFlow = emptyFlow<User>()
        override suspend fun register(phoneNumber: PhoneNumber, code: String): Result<String> = Result.Success("")
        override suspend fun getRecoveryPassword() = null
        override suspend fun clearUser() = user
        override suspend fun refreshUser() = null
        override suspend fun requestCode(phoneNumber: PhoneNumber, roles: String, retry: Boolean) = null
        override suspend fun verifyPhoneNumber(phoneNumber: PhoneNumber, code: String, challengeId: String) = null
        override suspend fun login(email: String, password: String) = null
        override suspend fun getAuthToken() = null
        override suspend fun deleteAccount() = null
        override suspend fun verifyCode(code: String) = null
        override suspend fun logout(ignoreFailure: Boolean): Result<Unit> = Result.Success(Unit)
    }

    @Before
    fun open() {
        db = inMemoryDatabase()
    }

    @After
    fun close() = db.close()

    private fun location(lat: Double, lng: Double, time: Long) = Location("gps").apply {
        latitude = lat
        longitude = lng
        this.time = time
        accuracy = 4f
    }

    @Test
    fun storesLocationsOnlyForAVerifiedNumber() = runBlocking {
        val dao = db.deviceLocationDao()
        val repository = LocationRepositoryImpl(
            DeviceLocationDataSourceImpl(RuntimeEnvironment.getApplication(), dao, userRepository)
        )
        val now = System.currentTimeMillis()

        repository.setLocation(location(40.4168, -3.7038, now))
        user = User.LoggedOut
        repository.setLocation(location(40.5, -3.8, now + 1_000))

        val rows = dao.getRecentLocations(34, 600111222L, now - 60_000, 10)
        assertEquals(listOf("40.4168" to "-3.7038"), rows.map { it.latitude to it.longitude })
        assertEquals("ES", rows.single().phoneCountryCode)
        assertTrue(rows.single().deviceId.isNotEmpty())
        assertEquals(40.5, repository.locationFlow.first()!!.latitude, 0.0)
    }
}
