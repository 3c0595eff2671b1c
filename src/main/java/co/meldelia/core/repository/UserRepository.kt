package co.meldelia.core.repository

import co.meldelia.core.model.PhoneNumber
import kotlinx.coroutines.flow.Flow

interface UserRepository {

    /**
     * Most results are typed Any? and the flow is Flow<*>, so callers must know the concrete
     * types.
     */
    val userFlow: Flow<*>

    /**
     * firstName may be null.
     */
    suspend fun register(phoneNumber: PhoneNumber, firstName: String?): Any?

    suspend fun syncUser(): Any?

    suspend fun clearUser(): Any?

    suspend fun refreshUser(): Any?

    suspend fun requestCode(phoneNumber: PhoneNumber, roles: String, retry: Boolean): Any?

    suspend fun verifyPhoneNumber(
        phoneNumber: PhoneNumber, code: String, challengeId: String,
    ): Any?

    suspend fun login(email: String, password: String): Any?

    suspend fun fetchProfile(): Any?

    suspend fun deleteAccount(): Any?

    suspend fun verifyCode(code: String): Any?

    suspend fun updateSettings(enableNotifications: Boolean): Any?
}
