/*
 * Declares Room access to driver breaks: insert or replace a break, observe breaks in a given
 * state, list those waiting for sync, fetch the latest break for a driver or a vehicle, change
 * sync state, close a break, and clear the table.
 */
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

/**
 * The @Query texts are the first commit's. Annotations are not processed in this build
 * (-proc:none): the SQL that runs is DriverBreakDao_Impl's.
 */
@Dao
interface DriverBreakDao {

    /**
     * REPLACE: a break whose key already exists overwrites the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBreak(driverBreak: DriverBreakEntity)

    /**
     * Newest start first; as a Flow it emits again whenever the table changes.
     */
    @Query("SELECT * FROM driverBreaks WHERE state = :state ORDER BY startTime DESC")
    fun observeBreaksByState(breakState: BreakState): Flow<List<DriverBreakEntity>>

    /**
     * Only rows whose syncState is PENDING, oldest start first.
     */
    @Query("SELECT * FROM driverBreaks WHERE syncState = 'PENDING' ORDER BY startTime ASC")
    suspend fun getPendingBreaks(): List<DriverBreakEntity>

    /**
     * LIMIT 1 with descending start order yields at most the newest match, or null when none
     * matches.
     */
    @Query("SELECT * FROM driver_break  WHERE breakState IN (:breakState) AND journeyVehicleId = :journeyVehicleId AND driverId = :driverId ORDER BY startDate DESC LIMIT 1")
    suspend fun getLatestBreakForDriver(journeyVehicleId: String, driverId: String, breakState: BreakState): DriverBreakEntity?

    @Query("SELECT * FROM driver_break  WHERE breakState IN (:breakState) AND journeyVehicleId = :journeyVehicleId ORDER BY startDate DESC LIMIT 1")
    suspend fun getLatestBreakForVehicle(journeyVehicleId: String, breakState: BreakState): DriverBreakEntity?

    /**
     * Sets the end side's sync state.
     */
    @Query("UPDATE driverBreaks SET journeyVehicleId = :journeyVehicleId, syncState = :syncState WHERE id = :breakId")
    suspend fun updateBreakSyncState(driverId: String, breakId: String, syncState: BreakSyncState)

    /**
     * Sets the start side's sync state.
     */
    @Query("UPDATE driverBreaks SET journeyVehicleId = :journeyVehicleId, syncState = :syncState WHERE id = :breakId")
    suspend fun markBreakSynced(driverId: String, breakId: String, syncState: BreakSyncState)

    /**
     * Not a suspend function, so it blocks the thread it is called on.
     */
    @Query("UPDATE driverBreaks SET journeyVehicleId = :journeyVehicleId, endTime = :endTime, state = :state, syncState = :syncState WHERE id = :breakId")
    fun updateBreak(journeyVehicleId: String, breakId: String, date: Date, state: BreakState, syncState: BreakSyncState)

    /**
     * Deletes every break regardless of state or sync state.
     */
    @Query("DELETE FROM driverBreaks")
    suspend fun deleteAllBreaks()

}
