package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.meldelia.data.model.PassengerEntity
import co.meldelia.data.model.PassengersWithSelection
import kotlinx.coroutines.flow.Flow

/**
 * The @Query texts are the first commit's. Annotations are not processed in this build
 * (-proc:none): the SQL that runs is PassengerDao_Impl's.
 */
@Dao
interface PassengerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPassengers(passengers: List<PassengerEntity>)

    /**
     * Deletes the not-yet-boarded passengers of one journey vehicle.
     */
    @Query("DELETE FROM passengers WHERE journeyId = :journeyId")
    suspend fun deleteByJourney(id: String)

    @Transaction
    @Query("SELECT * FROM stops WHERE jobId = :jobId")
    fun getPassengers(movementId: String, qrCode: String): ArrayList<PassengersWithSelection>

    @Query("UPDATE passenger  SET boardedAt = :journeyStopId WHERE travelPlanId IN (:ids)")
    suspend fun embarkPassengersFromJourney(journeyStopId: String?, ids: List<String>)

    @Query("UPDATE passenger  SET unboardedAt = :journeyStopId WHERE travelPlanId IN (:ids)")
    suspend fun disembarkPassengersFromJourney(journeyStopId: String?, ids: List<String>)

    @Query("SELECT * FROM passenger_selection WHERE journeyId = :journeyId")
    fun observeSelection(stopId: String): Flow<List<PassengerEntity>>

    /**
     * Replaces the not-yet-boarded passengers of the journey vehicle with the given list, in one
     * transaction.
     */
    @Transaction
    @Query("UPDATE passenger_selection SET selected = 1 WHERE journeyId = :journeyId AND passengerId IN (:selections)")
    suspend fun updateSelection(journeyVehicleId: String, passengers: ArrayList<PassengerEntity>) {
        deleteByJourney(journeyVehicleId)
        insertPassengers(passengers)
    }

    @Transaction
    @Query("SELECT * FROM passenger_selection WHERE journeyId = :journeyId AND stopId = :stopId")
    fun getSelected(movementId: String, riderId: String): ArrayList<PassengersWithSelection>

    @Transaction
    @Query("SELECT * FROM passengers WHERE id = :id")
    suspend fun loadPassenger(id: String): List<PassengersWithSelection>

    @Query("DELETE FROM passengers WHERE journeyId = :journeyId")
    suspend fun removeJourney(journeyStopId: String): List<String>

    @Transaction
    @Query("SELECT * FROM passengers WHERE journeyId = :journeyId")
    fun observePassengers(movementId: String): Flow<List<PassengersWithSelection>>

    @Transaction
    @Query("DELETE FROM passengers where journeyId = :journeyId")
    suspend fun clearPassengers(noUnboarding: String): List<PassengersWithSelection>

    @Query("DELETE FROM passenger_selection WHERE journeyId = :journeyId")
    suspend fun clearSelection(journeyStopId: String): List<String>

    /**
     * Deletes the journey's not-yet-boarded passengers, then inserts items. The delete and the insert
     * run as two separate statements.
     */
    suspend fun updateJourney(journeyId: String, items: ArrayList<PassengerEntity>) {
        deleteByJourney(journeyId)
        insertPassengers(items)
    }
}
