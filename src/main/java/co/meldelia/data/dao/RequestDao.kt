package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.meldelia.data.model.RequestEntity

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
    @Delete
    suspend fun deleteRequest(request: RequestEntity)

    @Query("UPDATE request SET retryCount = retryCount + 1 WHERE id = :id")
    suspend fun incrementRetryCount(id: String)

    @Query("SELECT * FROM request")
    suspend fun getAllRequests(): List<RequestEntity>
}
