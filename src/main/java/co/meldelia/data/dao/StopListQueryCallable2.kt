/*
 * Executes a prepared Room query against the dao's database and builds one StopEntity per cursor
 * row, keeping the cursor's order. The column indexes are resolved by name before any row is read.
 * Each row is then decoded: NULL checks guard the nullable fields, integer flags become booleans,
 * timestamps pass through the dao's converters, and a dao helper parses the sync state. After the
 * cursor opens, the finally closes it and releases the query whether call returns or throws.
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

internal class StopListQueryCallable2(
  private val `__dao`: StopDao_Impl,
  private val returnValue: RoomSQLiteQuery,
) : Callable<List<StopEntity>> {
  public override fun call(): List<StopEntity> {
    val _db: RoomDatabase = `__dao`.__db
    // Opens the cursor; reading starts only after every column lookup has passed.
    val _cursorResult: Cursor = query(_db, returnValue, false)
    try {
      // Each lookup throws if its column is missing from the result, so the query must return all
      // 24 stop columns.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursorResult, "id")
      // stopOrder comes from the loopIndex column, the one the insert writes it to.
      val _cursorIndexOfStopOrder: Int = getColumnIndexOrThrow(_cursorResult,
          "loopIndex")
      val _cursorIndexOfStopId: Int = getColumnIndexOrThrow(_cursorResult, "stopId")
      val _cursorIndexOfJourneyVehicleId: Int = getColumnIndexOrThrow(_cursorResult,
          "journeyVehicleId")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursorResult, "name")
      // isPickUp becomes isVisited and isDropOff becomes isSkipped, mirroring insert positions 6
      // and 7.
      val _cursorIndexOfIsPickUp: Int = getColumnIndexOrThrow(_cursorResult, "isPickUp")
      val _cursorIndexOfIsDropOff: Int = getColumnIndexOrThrow(_cursorResult,
          "isDropOff")
      val _cursorIndexOfJourneyStopId: Int = getColumnIndexOrThrow(_cursorResult,
          "journeyStopId")
      // radiusMeters lives in the seatsAvailable column.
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
      // address, landmark and sequenceNumber come from realArrivalTime, realDepartureTime and
      // journeyVehicleVersion respectively, as StopInsertionAdapter stores them.
      val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_cursorResult,
          "realArrivalTime")
      val _cursorIndexOfLandmark: Int = getColumnIndexOrThrow(_cursorResult,
          "realDepartureTime")
      val _cursorIndexOfSequenceNumber: Int = getColumnIndexOrThrow(_cursorResult,
          "journeyVehicleVersion")
      val _cursorIndexOfSyncState: Int = getColumnIndexOrThrow(_cursorResult, "syncState")
      // passengerCounter supplies estimatedDuration, loopId supplies notes, the geo-fence enter
      // and exit times supply imageUrl and extraInfo, and ridersBoarded supplies version.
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
      // Presized to the row count; a query with no rows returns an empty list.
      val _result: MutableList<StopEntity> = ArrayList<StopEntity>(_cursorResult.getCount())
      // moveToNext returns false at the end, so each row is mapped exactly once and an empty
      // cursor never enters the loop.
      while (_cursorResult.moveToNext()) {
        val _item: StopEntity
        val _tmpId: String
        // Non-null fields such as this one need a non-NULL column value, or Kotlin's null check on
        // the assignment throws.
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
        // Non-zero means true, so 1 gives true and 0 gives false.
        _tmpIsVisited = _tmp != 0
        val _tmpIsSkipped: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursorResult.getInt(_cursorIndexOfIsDropOff)
        _tmpIsSkipped = _tmp_1 != 0
        val _tmpJourneyStopId: String
        _tmpJourneyStopId = _cursorResult.getString(_cursorIndexOfJourneyStopId)
        val _tmpRadiusMeters: Int
        _tmpRadiusMeters = _cursorResult.getInt(_cursorIndexOfRadiusMeters)
        // The NULL check keeps a missing time as null for the converter rather than as a number.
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
        // Nullable text columns map NULL to null in the entity.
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
        // A dao helper turns the stored text back into a SyncState.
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
        // The constructor arguments are positional, so their order must match StopEntity's
        // parameters; swapped same-typed values would not be caught.
        _item = StopEntity(_tmpId,_tmpStopOrder,_tmpStopId,_tmpJourneyVehicleId,_tmpName,_tmpIsVisited,_tmpIsSkipped,_tmpJourneyStopId,_tmpRadiusMeters,_tmpArrivalTime,_tmpDepartureTime,_tmpDescription,_tmpLatitude,_tmpLongitude,_tmpAddress,_tmpLandmark,_tmpSequenceNumber,_tmpSyncState,_tmpEstimatedDuration,_tmpNotes,_tmpImageUrl,_tmpExtraInfo,_tmpGeoFencePolygon,_tmpVersion)
        _result.add(_item)
      }
      // The finally still runs after this return, closing the cursor before the list reaches the
      // caller.
      return _result
    } finally {
      _cursorResult.close()
      // The released RoomSQLiteQuery goes back to Room and must not be executed again by this
      // instance.
      returnValue.release()
    }
  }
}
