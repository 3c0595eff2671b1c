/*
 * Declares the account operations: registration and phone verification, email login, password
 * recovery, token and device id lookup, job refresh and logout. The calls that can fail return
 * Result.
 */
package co.meldelia.core.repository

import co.meldelia.core.Result
import co.meldelia.core.model.PhoneNumber
import co.meldelia.core.model.User
import co.meldelia.core.model.login.LoginDomainResponse
import kotlinx.coroutines.flow.Flow

interface UserRepository {

    /**
     * Emits User.LoggedOut while no user is stored.
     */
    val userFlow: Flow<User>

    suspend fun register(phoneNumber: PhoneNumber, code: String): Result<String>

    /**
     * Nullable returns here and in getDeviceId and getAuthToken leave callers to handle a missing
     * value.
     */
    suspend fun getRecoveryPassword(): String?

    suspend fun getUser(): User

    suspend fun getDeviceId(): String?

    suspend fun requestCode(phoneNumber: PhoneNumber, userId: String?, resend: Boolean): Result<String>

    suspend fun verifyPhoneNumber(
        phoneNumber: PhoneNumber, userId: String?, code: String,
    ): Result<String>

    suspend fun login(email: String, password: String): Result<LoginDomainResponse>

    suspend fun getAuthToken(): String?

    suspend fun refreshJobs(): Result<Unit>

    suspend fun requestPassword(email: String): Result<Unit>

    /**
     * Result<Unit> carries only success or failure, with no payload.
     */
    suspend fun logout(ignoreFailure: Boolean): Result<Unit>
}
