package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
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
     * Newest boarding first. Room re-emits the whole list whenever the boarding table changes.
     */
    @Query("SELECT * FROM boarding WHERE journeyVehicleId = :journeyVehicleId ORDER BY boardDate DESC")
    fun observeBoardings(journeyVehicleId: String): Flow<List<BoardingEntity>>

    /**
     * Oldest pending record first, so records come back in the order they were boarded.
     */
    @Query("SELECT * FROM boarding WHERE journeyVehicleId = :journeyVehicleId AND syncState = 'PENDING' ORDER BY boardDate ASC")
    fun observeUnsyncedBoardings(journeyVehicleId: String): Flow<List<BoardingEntity>>

    @Query("SELECT * FROM boarding WHERE deviceDate >= :riderId")
    fun observeBoardingsSince(riderId: String): Flow<List<BoardingEntity>>

    @Query("SELECT * FROM boarding WHERE id = :id")
    fun observeBoardingState(id: String): Flow<BoardingEntity?>

    /**
     * Counts only rows with no unboardDate, so riders who have unboarded drop out of the count.
     */
    @Query("SELECT COUNT(*) FROM boarding WHERE journeyVehicleId = :journeyVehicleId AND unboardDate IS NULL")
    suspend fun getBoardingCount(journeyVehicleId: String): Int

    /**
     * Inserts [count] synced just-board records from the rider list, all sharing the
     * backup boarded counter marker, so they add to the boarded counter.
     */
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
     * Gets boardings that belong to a specific travel plan.
     */
    @Query("SELECT * FROM boarding WHERE journeyVehicleId = :journeyVehicleId AND travelPlanId = :travelPlanId")
    fun observeBoardingsForTrip(
        journeyVehicleId: String,
        travelPlanId: String?,
    ): Flow<List<BoardingEntity>>

    /**
     * Also rewrites journeyVehicleId, so the row moves to the given vehicle if it held another
     * one.
     */
    @Query("UPDATE boarding SET journeyVehicleId = :journeyVehicleId, state = :state WHERE id = :boardingId")
    suspend fun updateBoardingState(boardingId: String, journeyVehicleId: String, state: BoardingState)

    @Query("UPDATE boarding SET journeyVehicleId = :journeyVehicleId, boardParkNotes = :boardNotes, unboardParkNotes = :unboardNotes WHERE id = :boardingId")
    suspend fun updateBoardingNotes(boardingId: String, journeyVehicleId: String, boardNotes: String?, unboardNotes: String?)

    @Query("UPDATE boarding SET journeyVehicleId = :journeyVehicleId, unboardLatitude = :latitude, unboardLongitude = :longitude WHERE id = :boardingId")
    suspend fun updateBoardingUnboardLocation(boardingId: String, journeyVehicleId: String, latitude: String?, longitude: String?)

    @Query("UPDATE boarding SET syncState = :syncState WHERE id = :boardingId")
    suspend fun updateSyncState(boardingId: String, syncState: SyncState)

    @Query("UPDATE boarding SET state = :state WHERE id = :boardingId")
    suspend fun setBoardingState(boardingId: String, state: BoardingState)

    /**
     * Only rows still PENDING change, so a synced row keeps its state.
     */
    @Query("UPDATE boarding SET state = :state WHERE id = :boardingId AND syncState = 'PENDING'")
    suspend fun setBoardingStateIfPending(boardingId: String, state: BoardingState)

    /**
     * Removes every boarding of the vehicle, synced or pending alike.
     */
    @Query("DELETE FROM boarding WHERE journeyVehicleId = :journeyVehicleId")
    suspend fun deleteBoardings(journeyVehicleId: String)

    @Query("SELECT * from boarding WHERE syncState = 'PENDING' AND riderId = :riderId")
    fun observeBoardingsByDevice(riderId: String): Flow<List<BoardingEntity>>

    /**
     * Sets the vehicle and the SYNCED state in one statement, so both change together.
     */
    @Query("UPDATE boarding SET journeyVehicleId = :journeyVehicleId, syncState = 'SYNCED' WHERE id = :boardingId")
    suspend fun markBoardingSynced(boardingId: String, journeyVehicleId: String)

    object Constants {
        // Rider id that tags the counter rows inserted by addJustBoardBackupBoardings.
        const val ONBOARD_RIDER_ID = "backup_initial_boarded_counter"
    }
}
