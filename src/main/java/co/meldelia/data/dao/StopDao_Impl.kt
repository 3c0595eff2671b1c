/*
 * Implements StopDao by hand in Room's generated style. Single-row writes go through executeUpdate
 * with one of the reusable statements. Reads acquire a RoomSQLiteQuery and pass it to a query
 * callable, and multi-row sync-state updates pass a copied id list to a callable. Suspend methods
 * run through CoroutinesRoom on Room's executors, while the blocking ones run on the caller's
 * thread. Sync states are stored as their enum names and converted by the companion.
 */
package co.meldelia.data.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import co.meldelia.data.db.Converters
import co.meldelia.data.model.PassengerSelection
import co.meldelia.data.model.StopEntity
import co.meldelia.data.model.SyncState
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * DAO over the stop table. The shared statements are built once here and reused on every call;
 * the callables in this package run the reads and the batched updates.
 */
@Suppress(names = ["UNCHECKED_CAST"])
public class StopDao_Impl(
  public val __db: RoomDatabase,
) : StopDao {
  public val __converters: Converters = Converters

  private val __insertionAdapterOfStopEntity: EntityInsertionAdapter<StopEntity> =
      StopInsertionAdapter(this, __db)

  private val __insertionAdapterOfPassengerSelection: EntityInsertionAdapter<PassengerSelection> =
      PassengerSelectionInsertionAdapter(this, __db)

  public val __preparedStmtOfDeleteStopsForJourneyVehicle: SharedSQLiteStatement =
      DeleteStopsByJourneyStatement(__db)

  public val __preparedStmtOfUpdate: SharedSQLiteStatement = DeleteStopsByJourneyIsNullStatement(__db)

  public val __preparedStmtOfUpdateStatus: SharedSQLiteStatement = UpdateStopArrivalStatement(__db)

  public val __preparedStmtOfUpdateStatusTwo: SharedSQLiteStatement = UpdateStopDepartureStatement(__db)

  private val __preparedStmtOfMarkArrived: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    // CURRENT_TIMESTAMP is taken from the database's own clock as UTC text in the form YYYY-MM-DD
    // HH:MM:SS, not from a value the app binds.
    public override fun createQuery(): String = "UPDATE stop SET realArrivalTime = CURRENT_TIMESTAMP WHERE id = ?"
  }

  private val __preparedStmtOfDeleteAllStops: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    // Has no WHERE clause, so it empties the table for every journey.
    public override fun createQuery(): String = "DELETE FROM stop"
  }

  private val __preparedStmtOfDeleteStop: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "DELETE FROM stop WHERE id = ?"
  }

  private val __preparedStmtOfUpdateSequence: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    // Each per-stop write also sets syncState, so the row's sync state changes in the same
    // statement as the value.
    public override fun createQuery(): String = "UPDATE stop SET loopIndex = ?, syncState = ? WHERE id = ?"
  }

  private val __preparedStmtOfGeoFenceEnterTime: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "UPDATE stop SET geoFenceEnterTime = ?, syncState = ? WHERE id = ?"
  }

  private val __preparedStmtOfGeoFenceExitTime: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "UPDATE stop SET geoFenceExitTime = ?, syncState = ? WHERE id = ?"
  }

  init {
    // Created but not kept; no method of this DAO uses it.
    DeletePassengerSelectionStatement(__db)
  }

  /**
   * The whole list goes in one transaction, so a failure part-way stores none of it.
   */
  public override suspend fun insertStops(stops: List<StopEntity>): Unit =
      CoroutinesRoom.execute(__db, true, Callable {
    __db.beginTransaction()
    try {
      __insertionAdapterOfStopEntity.insert(stops)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun insertStop(stop: StopEntity): Unit =
      CoroutinesRoom.execute(__db, true, Callable {
    __db.beginTransaction()
    try {
      __insertionAdapterOfStopEntity.insert(stop)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * The blocking variants first assert that they are not inside a suspending Room transaction,
   * then run on the calling thread.
   */
  public override fun saveSelection(selection: PassengerSelection) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfPassengerSelection.insert(selection)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override suspend fun getStopById(id: String): StopEntity? {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM stop WHERE id = ? LIMIT 1", 1)
    _statement.bindString(1, id)
    // The callable returns a list; with LIMIT 1 it holds at most one stop, and firstOrNull gives
    // null when no row has that id.
    val _stops = CoroutinesRoom.execute(__db, false, null, StopListQuery(this, _statement)) as List<StopEntity>
    return _stops.firstOrNull()
  }

  public override suspend fun findStop(id: String): StopEntity? {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM stop WHERE id = ? LIMIT 1", 1)
    _statement.bindString(1, id)
    // Same SQL as getStopById, run through a different callable class.
    val _stops = CoroutinesRoom.execute(__db, false, null, StopListQueryAlt(this, _statement)) as List<StopEntity>
    return _stops.firstOrNull()
  }

  public override fun observeStops(journeyVehicleId: String): Flow<List<StopEntity>> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        "SELECT * FROM stop WHERE journeyVehicleId = ? ORDER BY loopIndex ASC, arrivalTime ASC", 1)
    _statement.bindString(1, journeyVehicleId)
    // The flow runs the query again whenever a write invalidates the stop table, and emits the
    // whole list ordered by loopIndex, with ties broken by arrivalTime.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("stop"),
        StopListQueryFinalizing(this, _statement)) as Flow<List<StopEntity>>
  }

  public override fun observeStopsForPassenger(stopId: String, jobId: String): Flow<List<StopEntity>> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        "SELECT * FROM stop WHERE journeyVehicleId = ? AND stopId = ?", 2)
    // jobId fills the first placeholder (journeyVehicleId) and stopId the second, the reverse of
    // the parameter order.
    _statement.bindString(1, jobId)
    _statement.bindString(2, stopId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("stop"),
        StopListQueryFinalizing(this, _statement)) as Flow<List<StopEntity>>
  }

  public override fun observeStopsByJob(jobId: String): Flow<List<StopEntity>> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        "SELECT * FROM stop WHERE journeyVehicleId = ? ORDER BY loopIndex ASC, arrivalTime ASC", 1)
    _statement.bindString(1, jobId)
    // Same SQL and ordering as observeStops; both take a journey vehicle id.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("stop"),
        StopListQueryFinalizing(this, _statement)) as Flow<List<StopEntity>>
  }

  public override suspend fun countStops(journeyVehicleId: String): Int {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM stop WHERE journeyVehicleId = ?", 1)
    _statement.bindString(1, journeyVehicleId)
    // COUNT(*) always yields one row, so a journey with no stops gives 0 rather than null.
    return CoroutinesRoom.execute(__db, false, null, StopCountQuery(this, _statement)) as Int
  }

  public override suspend fun getStopsForJob(jobId: String): List<StopEntity> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM stop WHERE journeyVehicleId = ?", 1)
    _statement.bindString(1, jobId)
    // There is no ORDER BY here, so the order is whatever SQLite returns, unlike the observed
    // lists.
    return CoroutinesRoom.execute(__db, false, null, StopListQueryCallable(this, _statement))
  }

  public override suspend fun deleteByJob(journeyVehicleId: String): Unit =
      CoroutinesRoom.execute(__db, true, DeleteStopCallable(this, journeyVehicleId))

  public override fun clearStops(journeyId: String) {
    __db.assertNotSuspendingTransaction()
    RemoveStopCallable(this, journeyId).call()
  }

  public override fun setStopState(stopId: String, time: String?, syncState: SyncState) {
    __db.assertNotSuspendingTransaction()
    // Same callable as the suspend updateStopSyncState, run directly on this thread.
    UpdateStopStatusCallable(this, time, syncState, stopId).call()
  }

  public override suspend fun updateStopSyncState(id: String, time: String?, syncState: SyncState): Unit =
      CoroutinesRoom.execute(__db, true, UpdateStopStatusCallable(this, time, syncState, id))

  public override fun updateStopSync(stopId: String, time: String?, syncState: SyncState) {
    __db.assertNotSuspendingTransaction()
    // Same callable as the suspend updateStopStatus, run directly on this thread.
    SetStopStateCallable(this, time, syncState, stopId).call()
  }

  public override suspend fun updateStopStatus(id: String, time: String?, syncState: SyncState): Unit =
      CoroutinesRoom.execute(__db, true, SetStopStateCallable(this, time, syncState, id))

  public override fun updateStopsByJob(id: String, time: String?, syncState: SyncState) {
    __db.assertNotSuspendingTransaction()
    // Writes geoFenceEnterTime and syncState on the one stop whose id is given; a null time clears
    // the column.
    executeUpdate(__preparedStmtOfGeoFenceEnterTime) {
      if (time == null) it.bindNull(1) else it.bindString(1, time)
      it.bindString(2, syncStateToString(syncState))
      it.bindString(3, id)
    }
  }

  public override fun updateStopState(stopId: String, time: String?, syncState: SyncState) {
    __db.assertNotSuspendingTransaction()
    // Works like updateStopsByJob but writes geoFenceExitTime.
    executeUpdate(__preparedStmtOfGeoFenceExitTime) {
      if (time == null) it.bindNull(1) else it.bindString(1, time)
      it.bindString(2, syncStateToString(syncState))
      it.bindString(3, stopId)
    }
  }

  public override suspend fun markArrived(id: String): Unit =
      CoroutinesRoom.execute(__db, true, Callable {
    executeUpdate(__preparedStmtOfMarkArrived) { it.bindString(1, id) }
  })

  public override suspend fun deleteAllStops(): Unit =
      CoroutinesRoom.execute(__db, true, Callable {
    executeUpdate(__preparedStmtOfDeleteAllStops) { }
  })

  public override fun updateSequence(sequence: Int, stopId: String, syncState: SyncState) {
    __db.assertNotSuspendingTransaction()
    executeUpdate(__preparedStmtOfUpdateSequence) {
      // sequence is stored in loopIndex, the first sort key of the observed lists, so changing it
      // moves the stop within them.
      it.bindLong(1, sequence.toLong())
      it.bindString(2, syncStateToString(syncState))
      it.bindString(3, stopId)
    }
  }

  /**
   * removeStop and deleteStop run the identical statement. An id with no row deletes nothing and
   * raises no error.
   */
  public override fun removeStop(id: String) {
    __db.assertNotSuspendingTransaction()
    executeUpdate(__preparedStmtOfDeleteStop) { it.bindString(1, id) }
  }

  public override fun deleteStop(id: String) {
    __db.assertNotSuspendingTransaction()
    executeUpdate(__preparedStmtOfDeleteStop) { it.bindString(1, id) }
  }

  public override suspend fun updateStopsBatch(stopIds: List<String>, state: SyncState) {
    // The ids are copied into a new ArrayList, so changes the caller makes to its list afterwards
    // don't reach the callable.
    CoroutinesRoom.execute(__db, true, SyncingStateUpdateAlt(this, ArrayList(stopIds), state))
  }

  public override suspend fun setStopsSyncState(stopIds: List<String>, state: SyncState) {
    CoroutinesRoom.execute(__db, true, SyncingStateUpdate(this, ArrayList(stopIds), state))
  }

  public override suspend fun updateAllSyncStates(stopIds: List<String>, state: SyncState) {
    CoroutinesRoom.execute(__db, true, SyncStateUpdateByIds(this, ArrayList(stopIds), state))
  }

  /**
   * updateAllSyncStates and updateSyncStates run the same callable with the same arguments.
   */
  public override suspend fun updateSyncStates(stopIds: List<String>, state: SyncState) {
    CoroutinesRoom.execute(__db, true, SyncStateUpdateByIds(this, ArrayList(stopIds), state))
  }

  /**
   * Binds, runs and commits one statement in its own transaction. The outer finally hands the
   * shared statement back even when the update throws, so the next caller can acquire it.
   */
  private fun executeUpdate(statement: SharedSQLiteStatement, bind: (SupportSQLiteStatement) -> Unit) {
    val _stmt: SupportSQLiteStatement = statement.acquire()
    bind(_stmt)
    try {
      __db.beginTransaction()
      try {
        // executeUpdateDelete returns the number of rows changed; that count is discarded here.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      statement.release(_stmt)
    }
  }

  public companion object {
    /**
     * The when is exhaustive, so adding a SyncState value stops this compiling until the new value
     * is mapped.
     */
    public fun syncStateToString(_value: SyncState): String = when (_value) {
      SyncState.UNSYNCED -> "UNSYNCED"
      SyncState.SYNCING -> "SYNCING"
      SyncState.SYNCED -> "SYNCED"
    }

    /**
     * Matching is exact and case-sensitive: "SYNCED" maps back to its enum value, but "synced"
     * throws IllegalArgumentException.
     */
    public fun stringToSyncState(@Suppress("UNUSED_PARAMETER") dao: StopDao_Impl, _value: String): SyncState =
        when (_value) {
      "UNSYNCED" -> SyncState.UNSYNCED
      "SYNCING" -> SyncState.SYNCING
      "SYNCED" -> SyncState.SYNCED
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }
}
