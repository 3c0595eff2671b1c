package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.meldelia.data.model.RequestEntity

/**
 * The @Query texts are the first commit's. Annotations are not processed in this build
 * (-proc:none): the SQL that runs is RequestDao_Impl's.
 */
@Dao
interface RequestDao {

    /**
     * IGNORE keeps a stored request with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRequest(request: RequestEntity)

    /**
     * Matches by primary key and changes nothing if the row is absent.
     */
    @Query("DELETE FROM requests WHERE id = :id")
    suspend fun deleteRequest(request: RequestEntity)

    @Query("UPDATE request SET retryCount = retryCount + 1 WHERE id = :id")
    suspend fun incrementRetryCount(id: String)

    @Query("SELECT * FROM request")
    suspend fun getAllRequests(): List<RequestEntity>

    /**
     * Clears the whole requests table.
     */
    @Query("DELETE FROM requests")
    suspend fun deleteAllRequests()
}
