package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface PassengerDao {

    /**
     * REPLACE overwrites any passenger that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPassengers(passengers: List<Any>)

    @Query("DELETE FROM passengers WHERE journeyId = :journeyId")
    suspend fun deleteByJourney(journeyId: String)

    /**
     * Keeps only the journey's passengers whose id is in items and deletes the rest; nothing is
     * inserted here.
     */
    @Query("DELETE FROM passengers WHERE journeyId = :journeyId AND id NOT IN (:items)")
    suspend fun replaceAll(journeyId: String, items: List<String>)

    @Query("SELECT * FROM passengers WHERE id = :id")
    suspend fun loadPassenger(id: String)

    /** Selection tracking */
    @Query("SELECT * FROM passenger_selection WHERE journeyId = :journeyId AND stopId = :stopId")
    fun getSelected(journeyId: String, stopId: String): List<Any>

    /**
     * Only ever sets selected to 1; rows not listed keep their current value.
     */
    @Query("UPDATE passenger_selection SET selected = 1 WHERE journeyId = :journeyId AND passengerId IN (:selections)")
    suspend fun updateSelection(journeyId: String, selections: List<String>)

    /**
     * Deletes the selection rows themselves rather than resetting the flag.
     */
    @Query("DELETE FROM passenger_selection WHERE journeyId = :journeyId")
    suspend fun clearSelection(journeyId: String)

    @Query("DELETE FROM passengers where journeyId = :journeyId")
    suspend fun clearPassengers(journeyId: String)

    /** Stop-centric queries */
    @Transaction
    @Query("SELECT * FROM stops WHERE jobId = :jobId")
    fun getPassengers(jobId: String, stopId: String): List<Any>

    /** Observe everything by trip */
    @Query("SELECT * FROM passengers WHERE journeyId = :journeyId")
    fun observePassengers(journeyId: String): Flow<List<Any>>

    /**
     * Emits again whenever the passenger_selection table changes.
     */
    @Query("SELECT * FROM passenger_selection WHERE journeyId = :journeyId")
    fun observeSelection(journeyId: String): Flow<List<Any>>

    @Query("DELETE FROM passengers WHERE journeyId = :journeyId")
    suspend fun removeJourney(journeyId: String)

    @Update
    suspend fun upsertPassengers(journeyId: String, items: ArrayList<Any>)

    /**
     * Deleting first means passengers missing from items do not survive. The delete and the insert
     * run as two separate statements.
     */
    suspend fun updateJourney(journeyId: String, items: ArrayList<Any>) {
        deleteByJourney(journeyId)
        insertPassengers(items)
    }
}
