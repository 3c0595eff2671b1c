/*
 * Loads stop rows from the database held by dao and maps every column into a StopEntity. call()
 * opens a cursor for the bound statement and resolves all 24 column positions by name once. It
 * then walks the rows, reading nullable columns behind isNull checks and converting flags, times
 * and sync state before it builds each entity. The finally block frees the cursor as well, even
 * when mapping throws.
 */
package co.meldelia.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import co.meldelia.data.db.Converters
import co.meldelia.data.model.StopEntity
import co.meldelia.data.model.SyncState
import java.util.Date
import java.util.concurrent.Callable

/**
 * Turns each row of the given query into a StopEntity, keeping cursor order. call() ends by
 * calling release() on the statement, unlike StopListQueryFinalizing, which defers that until the
 * callable is collected.
 */
internal class StopListQuery(
    private val `dao`: StopDao_Impl,
  private val _statement: RoomSQLiteQuery,
) : Callable<Any?> {
  /**
   * The result is a MutableList<StopEntity> returned as Any? to fit Callable<Any?>, so callers
   * must cast it back.
   */
  public override fun call(): Any? {
    val _cursor: Cursor = query(`dao`.__db, _statement, false)
    try {
      // Each lookup throws IllegalArgumentException if the query's result lacks that column, so
      // the SELECT must expose all 24 names below; positions are resolved once and reused for
      // every row.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfLoopIndex: Int = getColumnIndexOrThrow(_cursor, "loopIndex")
      val _cursorIndexOfStopId: Int = getColumnIndexOrThrow(_cursor, "stopId")
      val _cursorIndexOfJourneyVehicleId: Int = getColumnIndexOrThrow(_cursor, "journeyVehicleId")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfIsPickUp: Int = getColumnIndexOrThrow(_cursor, "isPickUp")
      val _cursorIndexOfIsDropOff: Int = getColumnIndexOrThrow(_cursor, "isDropOff")
      val _cursorIndexOfJourneyStopId: Int = getColumnIndexOrThrow(_cursor, "journeyStopId")
      val _cursorIndexOfSeatsAvailable: Int = getColumnIndexOrThrow(_cursor, "seatsAvailable")
      val _cursorIndexOfArrivalTime: Int = getColumnIndexOrThrow(_cursor, "arrivalTime")
      val _cursorIndexOfDepartureTime: Int = getColumnIndexOrThrow(_cursor, "departureTime")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfLat: Int = getColumnIndexOrThrow(_cursor, "lat")
      val _cursorIndexOfLon: Int = getColumnIndexOrThrow(_cursor, "lon")
      val _cursorIndexOfRealArrivalTime: Int = getColumnIndexOrThrow(_cursor, "realArrivalTime")
      val _cursorIndexOfRealDepartureTime: Int = getColumnIndexOrThrow(_cursor, "realDepartureTime")
      val _cursorIndexOfJourneyVehicleVersion: Int = getColumnIndexOrThrow(_cursor, "journeyVehicleVersion")
      val _cursorIndexOfSyncState: Int = getColumnIndexOrThrow(_cursor, "syncState")
      val _cursorIndexOfPassengerCounter: Int = getColumnIndexOrThrow(_cursor, "passengerCounter")
      val _cursorIndexOfLoopId: Int = getColumnIndexOrThrow(_cursor, "loopId")
      val _cursorIndexOfGeoFenceEnterTime: Int = getColumnIndexOrThrow(_cursor, "geoFenceEnterTime")
      val _cursorIndexOfGeoFenceExitTime: Int = getColumnIndexOrThrow(_cursor, "geoFenceExitTime")
      val _cursorIndexOfGeoFencePolygon: Int = getColumnIndexOrThrow(_cursor, "geoFencePolygon")
      val _cursorIndexOfRidersBoarded: Int = getColumnIndexOrThrow(_cursor, "ridersBoarded")
      // The list is presized to the cursor's row count; an empty result gives an empty list, never
      // null.
      val _result: MutableList<StopEntity> = ArrayList<StopEntity>(_cursor.count)
      // moveToNext starts before the first row, so the loop visits each row once, in cursor order.
      while (_cursor.moveToNext()) {
        val _item: StopEntity
        val _tmpId: String
        // id, stopId, journeyVehicleId, name, journeyStopId, description, syncState and
        // geoFencePolygon are read into non-null Strings without a null check, so these columns
        // must never be NULL.
        _tmpId = _cursor.getString(_cursorIndexOfId)
        val _tmpLoopIndex: Int
        _tmpLoopIndex = _cursor.getInt(_cursorIndexOfLoopIndex)
        val _tmpStopId: String
        _tmpStopId = _cursor.getString(_cursorIndexOfStopId)
        val _tmpJourneyVehicleId: String
        _tmpJourneyVehicleId = _cursor.getString(_cursorIndexOfJourneyVehicleId)
        val _tmpName: String
        _tmpName = _cursor.getString(_cursorIndexOfName)
        val _tmpIsPickUp: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfIsPickUp)
        // SQLite keeps the flag as an integer, and any nonzero value reads as true, so 1 gives
        // true and 0 gives false.
        _tmpIsPickUp = _tmp != 0
        val _tmpIsDropOff: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDropOff)
        _tmpIsDropOff = _tmp_1 != 0
        val _tmpJourneyStopId: String
        _tmpJourneyStopId = _cursor.getString(_cursorIndexOfJourneyStopId)
        val _tmpSeatsAvailable: Int
        _tmpSeatsAvailable = _cursor.getInt(_cursorIndexOfSeatsAvailable)
        // isNull is checked before getLong so that a missing arrival time reaches
        // Converters.timestampToDate as null rather than as a number.
        val _tmpArrivalTime: Date?
        val _tmp_2: Long?
        if (_cursor.isNull(_cursorIndexOfArrivalTime)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfArrivalTime)
        }
        _tmpArrivalTime = Converters.timestampToDate(_tmp_2)
        val _tmpDepartureTime: Date?
        val _tmp_3: Long?
        if (_cursor.isNull(_cursorIndexOfDepartureTime)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDepartureTime)
        }
        _tmpDepartureTime = Converters.timestampToDate(_tmp_3)
        val _tmpDescription: String
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        val _tmpLat: Double
        // lat and lon are read directly as doubles and have no null branch, unlike the optional
        // times and counters.
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat)
        val _tmpLon: Double
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon)
        // realArrivalTime and realDepartureTime keep the stored strings with no date conversion,
        // and they stay null when the column is NULL.
        val _tmpRealArrivalTime: String?
        if (_cursor.isNull(_cursorIndexOfRealArrivalTime)) {
          _tmpRealArrivalTime = null
        } else {
          _tmpRealArrivalTime = _cursor.getString(_cursorIndexOfRealArrivalTime)
        }
        val _tmpRealDepartureTime: String?
        if (_cursor.isNull(_cursorIndexOfRealDepartureTime)) {
          _tmpRealDepartureTime = null
        } else {
          _tmpRealDepartureTime = _cursor.getString(_cursorIndexOfRealDepartureTime)
        }
        // journeyVehicleVersion and passengerCounter use Int? so that an absent value stays
        // distinct from a stored 0.
        val _tmpJourneyVehicleVersion: Int?
        if (_cursor.isNull(_cursorIndexOfJourneyVehicleVersion)) {
          _tmpJourneyVehicleVersion = null
        } else {
          _tmpJourneyVehicleVersion = _cursor.getInt(_cursorIndexOfJourneyVehicleVersion)
        }
        val _tmpSyncState: SyncState
        val _tmp_4: String
        _tmp_4 = _cursor.getString(_cursorIndexOfSyncState)
        // The stored text is turned back into a SyncState through StopDao_Impl.stringToSyncState,
        // with the dao instance passed in.
        _tmpSyncState = StopDao_Impl.stringToSyncState(`dao`, _tmp_4)
        val _tmpPassengerCounter: Int?
        if (_cursor.isNull(_cursorIndexOfPassengerCounter)) {
          _tmpPassengerCounter = null
        } else {
          _tmpPassengerCounter = _cursor.getInt(_cursorIndexOfPassengerCounter)
        }
        val _tmpLoopId: String?
        if (_cursor.isNull(_cursorIndexOfLoopId)) {
          _tmpLoopId = null
        } else {
          _tmpLoopId = _cursor.getString(_cursorIndexOfLoopId)
        }
        val _tmpGeoFenceEnterTime: String?
        if (_cursor.isNull(_cursorIndexOfGeoFenceEnterTime)) {
          _tmpGeoFenceEnterTime = null
        } else {
          _tmpGeoFenceEnterTime = _cursor.getString(_cursorIndexOfGeoFenceEnterTime)
        }
        val _tmpGeoFenceExitTime: String?
        if (_cursor.isNull(_cursorIndexOfGeoFenceExitTime)) {
          _tmpGeoFenceExitTime = null
        } else {
          _tmpGeoFenceExitTime = _cursor.getString(_cursorIndexOfGeoFenceExitTime)
        }
        val _tmpGeoFencePolygon: String
        _tmpGeoFencePolygon = _cursor.getString(_cursorIndexOfGeoFencePolygon)
        val _tmpRidersBoarded: Int
        _tmpRidersBoarded = _cursor.getInt(_cursorIndexOfRidersBoarded)
        // The arguments are positional and must follow StopEntity's constructor order; swapping
        // two values of the same type, such as two Strings, would still compile but would put the
        // data in the wrong fields.
        _item =
            StopEntity(_tmpId,_tmpLoopIndex,_tmpStopId,_tmpJourneyVehicleId,_tmpName,_tmpIsPickUp,_tmpIsDropOff,_tmpJourneyStopId,_tmpSeatsAvailable,_tmpArrivalTime,_tmpDepartureTime,_tmpDescription,_tmpLat,_tmpLon,_tmpRealArrivalTime,_tmpRealDepartureTime,_tmpJourneyVehicleVersion,_tmpSyncState,_tmpPassengerCounter,_tmpLoopId,_tmpGeoFenceEnterTime,_tmpGeoFenceExitTime,_tmpGeoFencePolygon,_tmpRidersBoarded)
        _result.add(_item)
      }
      return _result
    } finally {
      // This cleanup runs even when a lookup or conversion throws; release hands the
      // RoomSQLiteQuery back to Room's shared pool, so this instance must not touch the statement
      // afterwards.
      _cursor.close()
      _statement.release()
    }
  }
}
