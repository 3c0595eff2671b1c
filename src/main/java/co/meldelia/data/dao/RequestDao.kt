package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import co.meldelia.data.model.RequestEntity

@Dao
interface RequestDao {

    /**
     * REPLACE overwrites a stored request with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRequest(request: RequestEntity)

    @Query("DELETE FROM requests WHERE id = :id")
    suspend fun deleteRequest(id: String)

    /**
     * Matches by primary key and changes nothing if the row is absent.
     */
    @Update
    suspend fun updateRequest(request: RequestEntity)

    /**
     * Clears the whole requests table.
     */
    @Query("DELETE FROM requests")
    suspend fun deleteAllRequests()
}
