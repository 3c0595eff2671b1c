/*
 * Room-backed GeofenceDao. The constructor builds the shared statements and the insert adapter
 * once, and public fields expose them and the database to the callables in this package; each
 * caller acquires a statement, binds it, runs it in a transaction and releases it. The two record
 * methods do this work on the calling thread, while the suspend methods hand a Callable to
 * CoroutinesRoom.execute. observeGeofences binds the vehicle id into a RoomSQLiteQuery and returns
 * a Flow that reruns ObserveGeofencesCallable whenever the stop or geofence table changes. That
 * callable calls back into loadStops to attach each geofence's stop with one batched query.
 */
package co.meldelia.data.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.room.util.recursiveFetchArrayMap
import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import co.meldelia.data.db.Converters
import co.meldelia.data.model.GeofenceEntity
import co.meldelia.data.model.GeofenceWithStop
import co.meldelia.data.model.StopEntity
import co.meldelia.data.model.SyncState
import java.util.Date
import kotlinx.coroutines.flow.Flow

public class GeofenceDao_Impl(public val database: RoomDatabase) : GeofenceDao {
  /**
   * Backed by InsertOrIgnoreGeofenceAdapter, so a row that would break a table constraint is
   * skipped and the existing row stays as it was, rather than being replaced.
   */
  public val insertAdapter: EntityInsertionAdapter<GeofenceEntity>

  /**
   * Each SharedSQLiteStatement hands out a compiled statement on acquire(), and every acquire must
   * be paired with release() in a finally, as both the callers here and the callables do.
   */
  public val updatePreEntryStatement: SharedSQLiteStatement

  public val updatePreExitStatement: SharedSQLiteStatement

  public val setCancelledStatement: SharedSQLiteStatement

  public val deleteByVehicleStatement: SharedSQLiteStatement

  /**
   * loadStops uses its timestampToDate to turn the stored arrival and departure numbers into Date
   * values.
   */
  public val converters: Converters = Converters

  init {
    this.insertAdapter = InsertOrIgnoreGeofenceAdapter(database)
    // Created but not kept; no method of this DAO uses it.
    DeleteGeofenceAdapter(database)
    this.updatePreEntryStatement = UpdatePreEntryStatement(database)
    this.updatePreExitStatement = UpdatePreExitStatement(database)
    this.setCancelledStatement = SetCancelledStatement(database)
    this.deleteByVehicleStatement = DeleteByVehicleStatement(database)
    // Created but not kept; no method of this DAO uses them.
    InsertGeofenceAdapter(database)
    UpdateGeofenceAdapter(database)
  }

  /**
   * Runs InsertGeofencesCallable through Room with the inTransaction flag set to true, and
   * suspends until it finishes.
   */
  public override suspend fun insertGeofences(geofences: ArrayList<GeofenceEntity>): Unit =
      CoroutinesRoom.execute(database, true, InsertGeofencesCallable(this, geofences))

  public override fun recordGeofenceEnter(journeyVehicleStopId: String, entryTime: Long): Unit {
        // This method blocks the calling thread while it writes, and this assert throws if it is
        // called from inside a suspending Room transaction.
        database.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = updatePreEntryStatement.acquire()
        // Binding follows the placeholders: 1 is the new preEntryTime and 2 is the stop id in the
        // WHERE clause. An id with no matching row updates nothing and raises no error.
        _stmt.bindLong(1, entryTime)
        _stmt.bindString(2, journeyVehicleStopId)
        // Nested finally blocks: endTransaction() runs even if the update throws, and release(_stmt) runs even if beginTransaction()
        // or endTransaction() throws.
        try {
            database.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
          } finally {
            database.endTransaction()
          }
        } finally {
          updatePreEntryStatement.release(_stmt)
        }
      }

  public override fun recordGeofenceExit(journeyVehicleStopId: String, exitTime: Long): Unit {
        // Same pattern as recordGeofenceEnter, but the statement also resets cancelled to 0 and
        // clears preEntryTime, so recording an exit undoes both an entry time and a cancel.
        database.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = updatePreExitStatement.acquire()
        _stmt.bindLong(1, exitTime)
        _stmt.bindString(2, journeyVehicleStopId)
        try {
            database.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
          } finally {
            database.endTransaction()
          }
        } finally {
          updatePreExitStatement.release(_stmt)
        }
      }

  /**
   * active is passed as the callable's cancelled argument, so true binds 1 into the cancelled
   * column, and the same update clears preEntryTime.
   */
  public override suspend fun setGeofenceActive(journeyVehicleStopId: String, active: Boolean):
      Unit = CoroutinesRoom.execute(database, true, SetGeofenceActiveCallable(this, active, journeyVehicleStopId))

  public override fun observeGeofences(journeyVehicleId: String): Flow<List<GeofenceWithStop>> {
        // Geofences are chosen through the stop table: a row qualifies when its
        // journeyVehicleStopId is the id of a stop whose journeyVehicleId matches, not by the
        // geofence's own journeyVehicleId column.
        val _sql: String =
            "SELECT * FROM geofence WHERE journeyVehicleStopId IN (SELECT id FROM stop WHERE journeyVehicleId = ?)"
        // Acquired once here and handed to the callable, which reuses it on every Flow emission
        // and releases it in its finalize.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, journeyVehicleId)
        // Watching both tables reruns the query when either one changes, since a stop edit can
        // change which geofences match. The true argument runs each read in a transaction.
        return CoroutinesRoom.createFlow(database, true, arrayOf("stop","geofence"),
            ObserveGeofencesCallable(this, _statement))
      }

  /**
   * Deletes by the geofence table's own journeyVehicleId column, unlike observeGeofences, which
   * selects through the stop table.
   */
  public override suspend fun deleteGeofencesByJvId(journeyVehicleId: String): Unit =
      CoroutinesRoom.execute(database, true, DeleteByVehicleCallable(this, journeyVehicleId))

  /**
   * Fills the map with the stops whose ids are its keys; larger key sets are loaded in chunks.
   */
  public fun loadStops(_map: ArrayMap<String, StopEntity?>) {
        val __mapKeySet: Set<String> = _map.keys
        // An empty map means there are no stops to load, and returning here avoids building an IN
        // () clause with no values.
        if (__mapKeySet.isEmpty()) {
            return
        }
        // Past 999 the map goes to recursiveFetchArrayMap with a callback back into loadStops. 999 is
        // SQLite's default cap on bound parameters per statement.
        if (_map.size > 999) {
          recursiveFetchArrayMap(_map, false) { map ->
              this@GeofenceDao_Impl.loadStops(map)
          }
          return
        }
        // Builds one placeholder per key, so three keys give WHERE `id` IN (?,?,?) with _argCount
        // 3. Keys are bound from index 1 in the set's iteration order.
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`loopIndex`,`stopId`,`journeyVehicleId`,`name`,`isPickUp`,`isDropOff`,`journeyStopId`,`seatsAvailable`,`arrivalTime`,`departureTime`,`description`,`lat`,`lon`,`realArrivalTime`,`realDepartureTime`,`journeyVehicleVersion`,`syncState`,`passengerCounter`,`loopId`,`geoFenceEnterTime`,`geoFenceExitTime`,`geoFencePolygon`,`ridersBoarded` FROM `stop` WHERE `id` IN (")
        val _inputSize: Int = __mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_item: String in __mapKeySet) {
          _stmt.bindString(_argIndex, _item)
          _argIndex++
        }
        val _cursor: Cursor = query(database, _stmt, false, null)
        try {
          val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
          // Without an id column the rows can't be matched to keys, so the method returns with
          // every value still null. The finally block still closes the cursor.
          if (_itemKeyIndex == -1) {
              return
          }
          // Columns are read by fixed positions 0 to 23 that follow the SELECT list above, so
          // reordering that list means changing every index below.
          while (_cursor.moveToNext()) {
            val _tmpKey: String = _cursor.getString(_itemKeyIndex)
            // Only rows whose id is one of the requested keys are stored.
            if (_map.containsKey(_tmpKey)) {
              val _tmpId: String
              _tmpId = _cursor.getString(0)
              val _tmpLoopIndex: Int
              _tmpLoopIndex = _cursor.getInt(1)
              val _tmpStopId: String
              _tmpStopId = _cursor.getString(2)
              val _tmpJourneyVehicleId: String
              _tmpJourneyVehicleId = _cursor.getString(3)
              val _tmpName: String
              _tmpName = _cursor.getString(4)
              val _tmpIsPickUp: Boolean
              _tmpIsPickUp = _cursor.getInt(5) != 0
              val _tmpIsDropOff: Boolean
              _tmpIsDropOff = _cursor.getInt(6) != 0
              val _tmpJourneyStopId: String
              _tmpJourneyStopId = _cursor.getString(7)
              val _tmpSeatsAvailable: Int
              _tmpSeatsAvailable = _cursor.getInt(8)
              val _tmp: Long?
              if (_cursor.isNull(9)) {
                _tmp = null
              } else {
                _tmp = _cursor.getLong(9)
              }
              val _tmpArrivalTime: Date?
              _tmpArrivalTime = converters.timestampToDate(_tmp)
              val _tmp_1: Long?
              if (_cursor.isNull(10)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _cursor.getLong(10)
              }
              val _tmpDepartureTime: Date?
              _tmpDepartureTime = converters.timestampToDate(_tmp_1)
              val _tmpDescription: String
              _tmpDescription = _cursor.getString(11)
              val _tmpLat: Double
              _tmpLat = _cursor.getDouble(12)
              val _tmpLon: Double
              _tmpLon = _cursor.getDouble(13)
              val _tmpRealArrivalTime: String?
              if (_cursor.isNull(14)) {
                _tmpRealArrivalTime = null
              } else {
                _tmpRealArrivalTime = _cursor.getString(14)
              }
              val _tmpRealDepartureTime: String?
              if (_cursor.isNull(15)) {
                _tmpRealDepartureTime = null
              } else {
                _tmpRealDepartureTime = _cursor.getString(15)
              }
              val _tmpJourneyVehicleVersion: Int?
              if (_cursor.isNull(16)) {
                _tmpJourneyVehicleVersion = null
              } else {
                _tmpJourneyVehicleVersion = _cursor.getInt(16)
              }
              val _tmpSyncState: SyncState
              val _tmp_2: String
              _tmp_2 = _cursor.getString(17)
              // syncState is stored as the enum's name. Any text other than these three throws
              // IllegalArgumentException, which leaves loadStops and the calling read after the
              // cursor is closed.
              _tmpSyncState = when (_tmp_2) {
                "UNSYNCED" -> SyncState.UNSYNCED
                "SYNCING" -> SyncState.SYNCING
                "SYNCED" -> SyncState.SYNCED
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: "
                    + _tmp_2)
              }
              val _tmpPassengerCounter: Int?
              if (_cursor.isNull(18)) {
                _tmpPassengerCounter = null
              } else {
                _tmpPassengerCounter = _cursor.getInt(18)
              }
              val _tmpLoopId: String?
              if (_cursor.isNull(19)) {
                _tmpLoopId = null
              } else {
                _tmpLoopId = _cursor.getString(19)
              }
              val _tmpGeoFenceEnterTime: String?
              if (_cursor.isNull(20)) {
                _tmpGeoFenceEnterTime = null
              } else {
                _tmpGeoFenceEnterTime = _cursor.getString(20)
              }
              val _tmpGeoFenceExitTime: String?
              if (_cursor.isNull(21)) {
                _tmpGeoFenceExitTime = null
              } else {
                _tmpGeoFenceExitTime = _cursor.getString(21)
              }
              val _tmpGeoFencePolygon: String
              _tmpGeoFencePolygon = _cursor.getString(22)
              val _tmpRidersBoarded: Int
              _tmpRidersBoarded = _cursor.getInt(23)
              val _item_1: StopEntity?
              _item_1 = StopEntity(_tmpId,_tmpLoopIndex,_tmpStopId,_tmpJourneyVehicleId,_tmpName,_tmpIsPickUp,_tmpIsDropOff,_tmpJourneyStopId,_tmpSeatsAvailable,_tmpArrivalTime,_tmpDepartureTime,_tmpDescription,_tmpLat,_tmpLon,_tmpRealArrivalTime,_tmpRealDepartureTime,_tmpJourneyVehicleVersion,_tmpSyncState,_tmpPassengerCounter,_tmpLoopId,_tmpGeoFenceEnterTime,_tmpGeoFenceExitTime,_tmpGeoFencePolygon,_tmpRidersBoarded)
              // Replaces this key's null placeholder with the stop. Keys with no stop row keep
              // their null value.
              _map.put(_tmpKey, _item_1)
            }
          }
        } finally {
          _cursor.close()
        }
      }
}
