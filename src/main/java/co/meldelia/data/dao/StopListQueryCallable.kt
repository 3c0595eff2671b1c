/*
 * Runs a prepared Room query on the dao's database and maps every cursor row to a StopEntity,
 * returning them in cursor order. Column positions are looked up once by name. Each row is then
 * read field by field: nullable columns are checked for NULL, integers become booleans, timestamps
 * become Date through the dao's converters, and the sync state is decoded by a dao helper. Once
 * the cursor is open, the finally closes it and releases the query on both return and exception.
 */
package co.meldelia.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import co.meldelia.data.model.StopEntity
import co.meldelia.data.model.SyncState
import java.util.Date
import java.util.concurrent.Callable

internal class StopListQueryCallable(
  private val `__dao`: StopDao_Impl,
  private val returnValue: RoomSQLiteQuery,
) : Callable<List<StopEntity>> {
  public override fun call(): List<StopEntity> {
    val _db: RoomDatabase = `__dao`.__db
    // Opens the cursor on the dao's database; no row is read until all the column lookups below
    // have succeeded.
    val _cursorResult: Cursor = query(_db, returnValue, false)
    try {
      // getColumnIndexOrThrow throws when a named column is absent, so the query must select all
      // 24 stop columns; the finally still closes the cursor.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursorResult, "id")
      // stopOrder comes from loopIndex, the column StopInsertionAdapter fills from
      // entity.stopOrder.
      val _cursorIndexOfStopOrder: Int = getColumnIndexOrThrow(_cursorResult,
          "loopIndex")
      val _cursorIndexOfStopId: Int = getColumnIndexOrThrow(_cursorResult, "stopId")
      val _cursorIndexOfJourneyVehicleId: Int = getColumnIndexOrThrow(_cursorResult,
          "journeyVehicleId")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursorResult, "name")
      // isPickUp feeds isVisited and isDropOff feeds isSkipped, the reverse of the insert's
      // bindings 6 and 7.
      val _cursorIndexOfIsPickUp: Int = getColumnIndexOrThrow(_cursorResult, "isPickUp")
      val _cursorIndexOfIsDropOff: Int = getColumnIndexOrThrow(_cursorResult,
          "isDropOff")
      val _cursorIndexOfJourneyStopId: Int = getColumnIndexOrThrow(_cursorResult,
          "journeyStopId")
      // radiusMeters is read from seatsAvailable, matching the insert.
      val _cursorIndexOfRadiusMeters: Int = getColumnIndexOrThrow(_cursorResult,
          "seatsAvailable")
      val _cursorIndexOfArrivalTime: Int = getColumnIndexOrThrow(_cursorResult,
          "arrivalTime")
      val _cursorIndexOfDepartureTime: Int = getColumnIndexOrThrow(_cursorResult,
          "departureTime")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursorResult,
          "description")
      val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursorResult, "lat")
      val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursorResult, "lon")
      // address is read from realArrivalTime, landmark from realDepartureTime and sequenceNumber
      // from journeyVehicleVersion, as the insert writes them.
      val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_cursorResult,
          "realArrivalTime")
      val _cursorIndexOfLandmark: Int = getColumnIndexOrThrow(_cursorResult,
          "realDepartureTime")
      val _cursorIndexOfSequenceNumber: Int = getColumnIndexOrThrow(_cursorResult,
          "journeyVehicleVersion")
      val _cursorIndexOfSyncState: Int = getColumnIndexOrThrow(_cursorResult, "syncState")
      // estimatedDuration reads passengerCounter, notes reads loopId, imageUrl and extraInfo read
      // the two geo-fence times, and version reads ridersBoarded.
      val _cursorIndexOfEstimatedDuration: Int = getColumnIndexOrThrow(_cursorResult,
          "passengerCounter")
      val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursorResult, "loopId")
      val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursorResult,
          "geoFenceEnterTime")
      val _cursorIndexOfExtraInfo: Int = getColumnIndexOrThrow(_cursorResult,
          "geoFenceExitTime")
      val _cursorIndexOfGeoFencePolygon: Int = getColumnIndexOrThrow(_cursorResult,
          "geoFencePolygon")
      val _cursorIndexOfVersion: Int = getColumnIndexOrThrow(_cursorResult,
          "ridersBoarded")
      // Sized to the row count so the list need not grow; zero rows give an empty list.
      val _result: MutableList<StopEntity> = ArrayList<StopEntity>(_cursorResult.getCount())
      // The cursor starts before the first row, so each row is visited once and an empty cursor
      // skips the loop.
      while (_cursorResult.moveToNext()) {
        val _item: StopEntity
        val _tmpId: String
        // Columns read into non-null Kotlin types must not hold NULL, because a null from
        // getString fails Kotlin's null check on assignment.
        _tmpId = _cursorResult.getString(_cursorIndexOfId)
        val _tmpStopOrder: Int
        _tmpStopOrder = _cursorResult.getInt(_cursorIndexOfStopOrder)
        val _tmpStopId: String
        _tmpStopId = _cursorResult.getString(_cursorIndexOfStopId)
        val _tmpJourneyVehicleId: String
        _tmpJourneyVehicleId = _cursorResult.getString(_cursorIndexOfJourneyVehicleId)
        val _tmpName: String
        _tmpName = _cursorResult.getString(_cursorIndexOfName)
        val _tmpIsVisited: Boolean
        val _tmp: Int
        _tmp = _cursorResult.getInt(_cursorIndexOfIsPickUp)
        // Any non-zero value is true: 1 or 2 give true, only 0 gives false.
        _tmpIsVisited = _tmp != 0
        val _tmpIsSkipped: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursorResult.getInt(_cursorIndexOfIsDropOff)
        _tmpIsSkipped = _tmp_1 != 0
        val _tmpJourneyStopId: String
        _tmpJourneyStopId = _cursorResult.getString(_cursorIndexOfJourneyStopId)
        val _tmpRadiusMeters: Int
        _tmpRadiusMeters = _cursorResult.getInt(_cursorIndexOfRadiusMeters)
        // isNull is checked first, so a NULL time reaches the converter as null instead of as a
        // number.
        val _tmpArrivalTime: Date?
        val _tmp_2: Long?
        if (_cursorResult.isNull(_cursorIndexOfArrivalTime)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursorResult.getLong(_cursorIndexOfArrivalTime)
        }
        _tmpArrivalTime = `__dao`.__converters.timestampToDate(_tmp_2)
        val _tmpDepartureTime: Date?
        val _tmp_3: Long?
        if (_cursorResult.isNull(_cursorIndexOfDepartureTime)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursorResult.getLong(_cursorIndexOfDepartureTime)
        }
        _tmpDepartureTime = `__dao`.__converters.timestampToDate(_tmp_3)
        val _tmpDescription: String
        _tmpDescription = _cursorResult.getString(_cursorIndexOfDescription)
        val _tmpLatitude: Double
        _tmpLatitude = _cursorResult.getDouble(_cursorIndexOfLatitude)
        val _tmpLongitude: Double
        _tmpLongitude = _cursorResult.getDouble(_cursorIndexOfLongitude)
        // For nullable text columns, NULL stays null in the entity.
        val _tmpAddress: String?
        if (_cursorResult.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null
        } else {
          _tmpAddress = _cursorResult.getString(_cursorIndexOfAddress)
        }
        val _tmpLandmark: String?
        if (_cursorResult.isNull(_cursorIndexOfLandmark)) {
          _tmpLandmark = null
        } else {
          _tmpLandmark = _cursorResult.getString(_cursorIndexOfLandmark)
        }
        val _tmpSequenceNumber: Int?
        if (_cursorResult.isNull(_cursorIndexOfSequenceNumber)) {
          _tmpSequenceNumber = null
        } else {
          _tmpSequenceNumber = _cursorResult.getInt(_cursorIndexOfSequenceNumber)
        }
        val _tmpSyncState: SyncState
        val _tmp_4: String
        _tmp_4 = _cursorResult.getString(_cursorIndexOfSyncState)
        // The stored text is decoded by StopDao_Impl.stringToSyncState, with the dao passed in.
        _tmpSyncState = StopDao_Impl.stringToSyncState(`__dao`, _tmp_4)
        val _tmpEstimatedDuration: Int?
        if (_cursorResult.isNull(_cursorIndexOfEstimatedDuration)) {
          _tmpEstimatedDuration = null
        } else {
          _tmpEstimatedDuration = _cursorResult.getInt(_cursorIndexOfEstimatedDuration)
        }
        val _tmpNotes: String?
        if (_cursorResult.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null
        } else {
          _tmpNotes = _cursorResult.getString(_cursorIndexOfNotes)
        }
        val _tmpImageUrl: String?
        if (_cursorResult.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null
        } else {
          _tmpImageUrl = _cursorResult.getString(_cursorIndexOfImageUrl)
        }
        val _tmpExtraInfo: String?
        if (_cursorResult.isNull(_cursorIndexOfExtraInfo)) {
          _tmpExtraInfo = null
        } else {
          _tmpExtraInfo = _cursorResult.getString(_cursorIndexOfExtraInfo)
        }
        val _tmpGeoFencePolygon: String
        _tmpGeoFencePolygon = _cursorResult.getString(_cursorIndexOfGeoFencePolygon)
        val _tmpVersion: Int
        _tmpVersion = _cursorResult.getInt(_cursorIndexOfVersion)
        // The arguments are positional and must follow StopEntity's constructor order; swapping
        // two parameters of the same type would silently swap values.
        _item = StopEntity(_tmpId,_tmpStopOrder,_tmpStopId,_tmpJourneyVehicleId,_tmpName,_tmpIsVisited,_tmpIsSkipped,_tmpJourneyStopId,_tmpRadiusMeters,_tmpArrivalTime,_tmpDepartureTime,_tmpDescription,_tmpLatitude,_tmpLongitude,_tmpAddress,_tmpLandmark,_tmpSequenceNumber,_tmpSyncState,_tmpEstimatedDuration,_tmpNotes,_tmpImageUrl,_tmpExtraInfo,_tmpGeoFencePolygon,_tmpVersion)
        _result.add(_item)
      }
      // Returning inside try still runs the finally, so cleanup happens before the caller gets the
      // list.
      return _result
    } finally {
      _cursorResult.close()
      // release gives the RoomSQLiteQuery back to Room, so this instance must not run it again.
      returnValue.release()
    }
  }
}
