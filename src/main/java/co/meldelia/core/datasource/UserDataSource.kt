/*
 * Contract for the signed-in user: the current user as a Flow or one-shot, login by email or
 * phone, password requests, verification and logout.
 */
package co.meldelia.core.datasource

import co.meldelia.core.Result
import co.meldelia.core.model.PhoneNumber
import co.meldelia.core.model.User
import co.meldelia.core.model.login.LoginDomainResponse
import kotlinx.coroutines.flow.Flow

interface UserDataSource {

    /**
     * Emits User.LoggedOut while no user is stored.
     */
    fun getCurrentUserFlow(): Flow<User>

    suspend fun getUser(): User

    suspend fun loginWithUsername(email: String, password: String): Result<LoginDomainResponse>

    suspend fun requestPassword(email: String): Result<Unit>

    /**
     * The enabled flag is passed along with the logout request.
     */
    suspend fun logout(enabled: Boolean): Result<Unit>

    /**
     * phoneNumber is nullable, so a user can be marked verified without a number.
     */
    suspend fun setVerified(phoneNumber: PhoneNumber?, userId: String)

    suspend fun login(phoneNumber: PhoneNumber, password: String): Result<String>

    /**
     * Returns null when no installation id is available.
     */
    fun getInstallationId(): String?
}
