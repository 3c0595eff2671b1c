package co.meldelia.data.dao

import androidx.room.Dao
import co.meldelia.data.model.UserEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    /**
     * Emits null while the user table is empty. Only one user row is ever read.
     */
    fun observeUser(): Flow<UserEntity?>

    suspend fun getUser(): UserEntity?

    suspend fun insertUsers(vararg users: UserEntity)

fun updateVerifiedNumber(id: String, verifiedNumber: String?)
}
