package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.meldelia.data.model.PassengerEntity
import co.meldelia.data.model.PassengersWithSelection
import kotlinx.coroutines.flow.Flow

@Dao
interface PassengerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPassengers(passengers: List<PassengerEntity>)

    /**
     * Deletes the not-yet-boarded passengers of one journey vehicle.
     */
    @Query("DELETE FROM passenger WHERE journeyVehicleId IS :id AND boardedAt IS NULL")
    suspend fun deleteByJourney(id: String)

    @Transaction
    @Query("SELECT * FROM passenger WHERE journeyVehicleId = :movementId AND qrCode = :qrCode  order by name ASC")
    fun getPassengers(movementId: String, qrCode: String): ArrayList<PassengersWithSelection>

    @Query("UPDATE passenger  SET boardedAt = :journeyStopId WHERE travelPlanId IN (:ids)")
    suspend fun embarkPassengersFromJourney(journeyStopId: String?, ids: List<String>)

    @Query("UPDATE passenger  SET unboardedAt = :journeyStopId WHERE travelPlanId IN (:ids)")
    suspend fun disembarkPassengersFromJourney(journeyStopId: String?, ids: List<String>)

    @Query("SELECT * FROM passenger WHERE dropOffVehicleStopId = :stopId AND boardedAt IS NOT NULL AND unboardedAt IS NULL")
    fun observeSelection(stopId: String): Flow<List<PassengerEntity>>

    /**
     * Replaces the not-yet-boarded passengers of the journey vehicle with the given list, in one
     * transaction.
     */
    @Transaction
    suspend fun updateSelection(journeyVehicleId: String, passengers: ArrayList<PassengerEntity>) {
        deleteByJourney(journeyVehicleId)
        insertPassengers(passengers)
    }

    @Transaction
    @Query("SELECT * FROM passenger WHERE journeyVehicleId = :movementId AND riderId = :riderId  order by name ASC")
    fun getSelected(movementId: String, riderId: String): ArrayList<PassengersWithSelection>

    @Transaction
    @Query("SELECT * FROM passenger WHERE boardedAt = :id")
    suspend fun loadPassenger(id: String): List<PassengersWithSelection>

    @Query("SELECT travelPlanId FROM passenger_selection WHERE unboardedAtJourneyVehicleStopId = :journeyStopId")
    suspend fun removeJourney(journeyStopId: String): List<String>

    @Transaction
    @Query("SELECT * FROM passenger WHERE journeyVehicleId = :movementId order by name ASC")
    fun observePassengers(movementId: String): Flow<List<PassengersWithSelection>>

    @Transaction
    @Query("SELECT * FROM passenger WHERE unboardedAt = :noUnboarding")
    suspend fun clearPassengers(noUnboarding: String): List<PassengersWithSelection>

    @Query("SELECT travelPlanId FROM passenger_selection WHERE boardedAtJourneyVehicleStopId = :journeyStopId")
    suspend fun clearSelection(journeyStopId: String): List<String>
}
