/*
 * Declares Room access to the user table; both reads yield only the first row the query returns,
 * or null.
 */
package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.meldelia.data.model.UserEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    /**
     * The Flow queries again and emits whenever Room invalidates the user table.
     */
    @Query("SELECT * FROM user LIMIT 1")
    fun observeUser(): Flow<UserEntity?>

    @Query("SELECT * FROM user LIMIT 1")
    suspend fun getUser(): UserEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUsers(vararg users: UserEntity)

    /**
     * This method is not suspend, so the implementation runs it blocking on the calling thread.
     */
    @Query("UPDATE user SET verifiedNumber = :verifiedNumber WHERE id = :id")
    fun updateVerifiedNumber(id: String, verifiedNumber: String?)
}
