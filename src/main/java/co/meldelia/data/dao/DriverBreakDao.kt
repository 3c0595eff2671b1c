package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.meldelia.data.model.BreakState
import co.meldelia.data.model.BreakSyncState
import co.meldelia.data.model.DriverBreakEntity
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
interface DriverBreakDao {

    /**
     * A break with an existing primary key replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBreak(driverBreak: DriverBreakEntity)

    @Query("SELECT * FROM driverBreaks WHERE state = :state ORDER BY startTime DESC")
    fun observeBreaksByState(state: BreakState): Flow<List<DriverBreakEntity>>

    /**
     * Pending breaks are returned oldest first, so they can be sent in the order they started.
     */
    @Query("SELECT * FROM driverBreaks WHERE syncState = 'PENDING' ORDER BY startTime ASC")
    suspend fun getPendingBreaks(): List<DriverBreakEntity>

    @Query("UPDATE driverBreaks SET journeyVehicleId = :journeyVehicleId, state = :state WHERE id = :breakId")
    suspend fun updateBreakState(breakId: String, journeyVehicleId: String, state: BreakState)

    @Query("UPDATE driverBreaks SET journeyVehicleId = :journeyVehicleId, syncState = :syncState WHERE id = :breakId")
    suspend fun updateBreakSyncState(breakId: String, journeyVehicleId: String, syncState: BreakSyncState)

    /**
     * Runs the same statement as updateBreakSyncState.
     */
    @Query("UPDATE driverBreaks SET journeyVehicleId = :journeyVehicleId, syncState = :syncState WHERE id = :breakId")
    suspend fun markBreakSynced(breakId: String, journeyVehicleId: String, syncState: BreakSyncState)

    /**
     * Not suspending, so it blocks its caller and must run off the main thread.
     */
    @Query("UPDATE driverBreaks SET journeyVehicleId = :journeyVehicleId, endTime = :endTime, state = :state, syncState = :syncState WHERE id = :breakId")
    fun updateBreak(breakId: String, journeyVehicleId: String, endTime: Date, state: BreakState, syncState: BreakSyncState)

    /**
     * Only breaks of this vehicle in the given state are deleted.
     */
    @Query("DELETE FROM driverBreaks WHERE journeyVehicleId = :journeyVehicleId AND state = :state")
    suspend fun deleteBreaksByState(journeyVehicleId: String, state: BreakState)

    @Query("DELETE FROM driverBreaks")
    suspend fun deleteAllBreaks()

}
