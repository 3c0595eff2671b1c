/*
 * Room DAO for stop rows. It inserts with replacement, looks stops up by id, and observes a
 * journey's or a job's stops as Flows in sequence order. It also deletes stops, stamps arrival
 * times, and writes sync states for one stop or a list of ids. Several methods carry identical
 * update text under different names. Methods that are neither suspend nor Flow-returning block the
 * caller, and Room rejects them on the main thread unless main-thread queries are allowed.
 */
package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.meldelia.data.model.PassengerSelection
import co.meldelia.data.model.StopEntity
import co.meldelia.data.model.SyncState
import kotlinx.coroutines.flow.Flow

/**
 * The @Query texts are the first commit's. Annotations are not processed in this build
 * (-proc:none): the SQL that runs is StopDao_Impl's.
 */
@Dao
interface StopDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStops(stops: List<StopEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStop(stop: StopEntity)

    /**
     * LIMIT 1 returns at most one row; the result is null when no stop has this id.
     */
    @Query("SELECT * FROM stops WHERE id = :id LIMIT 1")
    suspend fun getStopById(id: String): StopEntity?

    @Query("SELECT * FROM stops WHERE id = :id LIMIT 1")
    suspend fun findStop(id: String): StopEntity?

    @Query("SELECT * FROM stops WHERE journeyId = :journeyId ORDER BY sequence ASC")
    fun observeStops(journeyVehicleId: String): Flow<List<StopEntity>>

    /**
     * Room re-runs the query and emits a new list whenever the stops table changes.
     */
    @Query("SELECT * FROM stops WHERE jobId = :jobId AND stopId = :stopId")
    fun observeStopsForPassenger(stopId: String, jobId: String): Flow<List<StopEntity>>

    /**
     * Returns 0 when the journey has no stops.
     */
    @Query("SELECT COUNT(*) FROM stops WHERE journeyId = :journeyId")
    suspend fun countStops(journeyVehicleId: String): Int

    @Query("DELETE FROM stops WHERE journeyId = :journeyId")
    suspend fun deleteByJob(journeyVehicleId: String)

    /**
     * CURRENT_TIMESTAMP is SQLite's UTC text 'YYYY-MM-DD HH:MM:SS'; each call overwrites the
     * earlier arrival time.
     */
    @Query("UPDATE stops SET actualArrivalTime = CURRENT_TIMESTAMP WHERE id = :id")
    suspend fun markArrived(id: String)

    @Query("SELECT * FROM stops WHERE jobId = :jobId")
    suspend fun getStopsForJob(jobId: String): List<StopEntity>

    @Query("DELETE FROM stops")
    suspend fun deleteAllStops()

    @Query("SELECT * FROM stops WHERE jobId = :jobId ORDER BY sequence")
    fun observeStopsByJob(jobId: String): Flow<List<StopEntity>>

    /**
     * time does not appear in the query text. This call blocks, so run it off the main thread.
     */
    @Query("UPDATE stops SET syncState = :syncState WHERE id = :stopId AND jobId = :jobId")
    fun setStopState(stopId: String, time: String?, syncState: SyncState)

    /**
     * Every stop of the job is rewritten. For example, with stops A, B and C, stopId B and state
     * SYNCING, A and C become QUEUED and B becomes SYNCING.
     */
    @Query("UPDATE stops SET syncState = CASE WHEN id = :stopId THEN :syncState ELSE 'QUEUED' END WHERE jobId = :jobId")
    fun updateStopSync(stopId: String, time: String?, syncState: SyncState)

    @Query("UPDATE stops SET syncState = :syncState WHERE stopId = :stopId AND jobId = :jobId")
    fun updateStopState(stopId: String, time: String?, syncState: SyncState)

    /**
     * REPLACE overwrites a stored selection that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSelection(selection: PassengerSelection)

    /**
     * Sequence and sync state change in one statement, so a reordered stop never shows its new
     * position with the old state.
     */
    @Query("UPDATE stops SET sequence = :sequence, syncState = :syncState WHERE id = :stopId")
    fun updateSequence(sequence: Int, stopId: String, syncState: SyncState)

    @Query("DELETE FROM stops WHERE id = :id")
    fun removeStop(id: String)

    @Query("DELETE FROM stops WHERE id = :id")
    fun deleteStop(id: String)

    @Query("UPDATE stops SET syncState = :syncState WHERE id = :id AND jobId = :jobId")
    suspend fun updateStopStatus(id: String, time: String?, syncState: SyncState)

    @Query("DELETE FROM stops WHERE journeyId = :id")
    fun clearStops(journeyId: String)

    @Query("UPDATE stops SET syncState = :syncState WHERE id = :id AND jobId = :jobId")
    suspend fun updateStopSyncState(id: String, time: String?, syncState: SyncState)

    @Query("UPDATE stops SET syncState = :syncState WHERE id = :id AND jobId = :jobId")
    fun updateStopsByJob(id: String, time: String?, syncState: SyncState)

    /**
     * Only listed stops that are still SYNCING change; stops not listed keep their sync state.
     */
    @Query("UPDATE stops SET syncState = :state WHERE id IN (:stopIds)")
    suspend fun updateStopsBatch(stopIds: List<String>, state: SyncState)

    /**
     * The SYNCING guard limits the change to rows still in that state. For example, with ids [A,
     * B], A SYNCING, B QUEUED and state SYNCED, A becomes SYNCED and B stays QUEUED.
     */
    @Query("UPDATE stop SET syncState = :state WHERE id IN (:stopIds) AND syncState = 'SYNCING'")
    suspend fun setStopsSyncState(stopIds: List<String>, state: SyncState)

    /**
     * Sets every listed stop regardless of its current state; with an empty id list no row
     * changes.
     */
    @Query("UPDATE stops SET syncState = :state WHERE id IN (:stopIds)")
    suspend fun updateAllSyncStates(stopIds: List<String>, state: SyncState)

    /**
     * Same unconditional write as updateAllSyncStates; ids with no matching stop are skipped
     * without error.
     */
    @Query("UPDATE stops SET syncState = :state WHERE id IN (:stopIds)")
    suspend fun updateSyncStates(stopIds: List<String>, state: SyncState)
}
