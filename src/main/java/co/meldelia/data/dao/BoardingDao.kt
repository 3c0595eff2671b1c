package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.meldelia.data.api.model.BoardUnboardType
import co.meldelia.data.model.BoardingEntity
import co.meldelia.data.model.BoardingState
import co.meldelia.data.model.BoardingType
import co.meldelia.data.model.SyncState
import kotlinx.coroutines.flow.Flow

@Dao
interface BoardingDao {

    /**
     * An entity whose primary key already exists replaces the stored row instead of failing the
     * insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBoarding(boarding: BoardingEntity)

    /**
     * Riders on board: boarded and not yet unboarded. Room re-emits whenever the boarding table
     * changes.
     */
    @Query("SELECT COUNT(*) AS totalPassengersOnBoard  FROM boarding WHERE journeyVehicleId is :journeyVehicleId AND boardedAt IS NOT null AND unBoardedAt IS null  ")
    fun observeBoardings(journeyVehicleId: String): Flow<Int?>

    @Query("SELECT * FROM boarding WHERE journeyVehicleId = :journeyVehicleId")
    fun observeUnsyncedBoardings(journeyVehicleId: String): Flow<List<BoardingEntity>?>

    @Query("SELECT * FROM boarding WHERE boardedAt = :boardedAt")
    fun observeBoardingsSince(boardedAt: String): Flow<List<BoardingEntity>?>

    @Query("SELECT * FROM boarding WHERE unBoardedAt = :unBoardedAt")
    fun observeBoardingState(unBoardedAt: String): Flow<List<BoardingEntity>?>

    @Query("SELECT * FROM boarding WHERE travelPlanId = :travelPlanId")
    suspend fun getBoardingCount(travelPlanId: String): BoardingEntity?

    /**
     * Inserts [count] synced just-board records from the rider list, all sharing the
     * backup boarded counter marker, so they add to the boarded counter.
     */
    @Transaction
    suspend fun addJustBoardBackupBoardings(journeyVehicleId: String, count: Int) {
        // Every field except journeyVehicleId is fixed, so the same entity is handed to
        // insertBoarding on each pass.
        val boarding = BoardingEntity(
            0L,
            journeyVehicleId,
            null,
            null,
            null,
            null,
            Constants.ONBOARD_RIDER_ID,
            "",
            "",
            BoardingState.BOARDING,
            1L,
            BoardingType.JUST_BOARD,
            SyncState.SYNCED,
            BoardUnboardType.RIDER_LIST,
            null,
        )
        // A count of zero or less inserts nothing.
        repeat(count) {
            insertBoarding(boarding)
        }
    }

    /**
     * Rows for this vehicle at any stop other than the given one.
     */
    @Query("SELECT * FROM boarding WHERE journeyVehicleStopId != :journeyVehicleStopId AND journeyVehicleId =:journeyVehicleId ")
    fun observeBoardingsForTrip(
        journeyVehicleId: String,
        journeyVehicleStopId: String,
    ): Flow<List<BoardingEntity>?>

    @Query("SELECT COUNT(*) FROM boarding WHERE journeyVehicleId = :journeyVehicleId AND journeyVehicleStopId = :journeyVehicleStopId AND boardingState = :boardingState")
    suspend fun updateBoardingState(journeyVehicleId: String, journeyVehicleStopId: String, boardingState: BoardingState): Int

    /**
     * Records the boarding side of a travel plan's row: state BOARDING, sync state UNSYNCED.
     */
    @Query("UPDATE boarding SET  boardedAt = :boardedAt , boardedTime = :boardedTime , journeyVehicleStopId = :journeyVehicleStopId , boardingState = 'BOARDING' ,   syncState = 'UNSYNCED' WHERE travelPlanId = :travelPlanId")
    suspend fun updateBoardingNotes(travelPlanId: String, boardedAt: String?, boardedTime: String?, journeyVehicleStopId: String)

    /**
     * Records the unboarding side of a travel plan's row: state DISEMBARKING, sync state UNSYNCED.
     */
    @Query("UPDATE boarding SET  unBoardedAt = :unBoardedAt , unBoardedTime = :unBoardedTime , journeyVehicleStopId = :journeyVehicleStopId , boardingState = 'DISEMBARKING' ,   syncState = 'UNSYNCED' WHERE travelPlanId = :travelPlanId")
    suspend fun updateBoardingUnboardLocation(travelPlanId: String, unBoardedAt: String?, unBoardedTime: String?, journeyVehicleStopId: String)

    @Query("UPDATE boarding SET syncState = :syncState WHERE travelPlanId = :travelPlanId")
    suspend fun updateSyncState(travelPlanId: String, syncState: SyncState)

    /**
     * Deletes the newest row (highest id) with this stop and boarding state.
     */
    @Query("""
        DELETE FROM boarding 
        WHERE id = (
            SELECT id FROM boarding 
            WHERE journeyVehicleStopId = :journeyVehicleStopId 
            AND boardingState = :state
            ORDER BY id DESC 
            LIMIT 1
        )
    """)
    suspend fun setBoardingState(journeyVehicleStopId: String, state: BoardingState)

    @Query("UPDATE boarding SET boardingState = :state, syncState = 'SYNCED', travelPlanId = :travelPlanId WHERE travelPlanId = :travelPlanId")
    suspend fun setBoardingStateIfPending(travelPlanId: String, state: BoardingState)

    /**
     * Removes every boarding of the vehicle, synced or pending alike.
     */
    @Query("DELETE FROM boarding WHERE journeyVehicleId = :vehicleId")
    suspend fun deleteBoardings(vehicleId: String)

    @Query("SELECT * FROM boarding WHERE journeyVehicleStopId = :journeyVehicleStopId")
    fun observeBoardingsByDevice(journeyVehicleStopId: String): Flow<List<BoardingEntity>?>

    /**
     * The newest boarding of this rider on the vehicle.
     */
    @Query("SELECT * FROM boarding WHERE riderId =:riderId AND journeyVehicleId =:journeyVehicleId ORDER BY id DESC LIMIT 1")
    suspend fun markBoardingSynced(journeyVehicleId: String, riderId: String): BoardingEntity?

    object Constants {
        // Rider id that tags the counter rows inserted by addJustBoardBackupBoardings.
        const val ONBOARD_RIDER_ID = "backup_initial_boarded_counter"
    }
}
