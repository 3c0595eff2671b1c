package co.meldelia.core.repository

import co.meldelia.core.Result
import co.meldelia.core.model.PhoneNumber
import co.meldelia.core.model.User
import kotlinx.coroutines.flow.Flow

interface UserRepository {

    /**
     * Most results are typed Any? and the flow is Flow<*>, so callers must know the concrete
     * types.
     */
    val userFlow: Flow<*>

    suspend fun register(phoneNumber: PhoneNumber, code: String): Result<String>

    suspend fun getRecoveryPassword(): String?

    suspend fun clearUser(): User

    suspend fun refreshUser(): Any?

    suspend fun requestCode(phoneNumber: PhoneNumber, roles: String, retry: Boolean): Any?

    suspend fun verifyPhoneNumber(
        phoneNumber: PhoneNumber, code: String, challengeId: String,
    ): Any?

    suspend fun login(email: String, password: String): Any?

    suspend fun getAuthToken(): String?

    suspend fun deleteAccount(): Any?

    suspend fun verifyCode(code: String): Any?

    suspend fun logout(ignoreFailure: Boolean): Result<Unit>
}
