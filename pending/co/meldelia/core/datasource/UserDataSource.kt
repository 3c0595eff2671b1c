package co.meldelia.core.datasource

import co.meldelia.core.model.PhoneNumber
import kotlinx.coroutines.flow.Flow

interface UserDataSource {

    /**
     * Can emit null, so collectors must handle a missing user.
     */
    fun getCurrentUserFlow(): Flow<User?>

    suspend fun authenticate(phone: PhoneNumber, email: String) : Flow<DataResult<Boolean>>

    suspend fun getUserById(email: String) : Flow<DataResult<User>>

    suspend fun fetchCurrentUser(): Flow<DataResult<User>>

    suspend fun setNotificationsEnabled(enabled: Boolean) : Flow<DataResult<Boolean>>

    suspend fun verifyOtp(password: String, email: String) : Flow<DataResult<User>>

    suspend fun requestOtp(phone: PhoneNumber, payload: String) : Flow<DataResult<Unit>>

    /**
     * Not suspend and nullable: returns at once, possibly with no token.
     */
    fun getAuthToken(): String?
}
