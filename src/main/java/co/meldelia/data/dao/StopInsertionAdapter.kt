/*
 * Turns a StopEntity into one row of the stop table for Room's EntityInsertionAdapter. createQuery
 * supplies the insert text, and bind fills its 24 placeholders from the entity. Dates go through
 * the dao's converters and the sync state through a dao helper. Several entity fields are stored
 * in columns with other names, and the list query callables read them back from those same
 * columns, so both sides must change together.
 */
package co.meldelia.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import co.meldelia.data.model.StopEntity

internal class StopInsertionAdapter(
  private val `__dao`: StopDao_Impl,
  database: RoomDatabase,
) : EntityInsertionAdapter<StopEntity>(database) {
  /**
   * OR REPLACE makes a row that clashes on a key replace the stored one instead of failing.
   * Placeholder n takes the nth column listed.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `stop` (`id`,`loopIndex`,`stopId`,`journeyVehicleId`,`name`,`isPickUp`,`isDropOff`,`journeyStopId`,`seatsAvailable`,`arrivalTime`,`departureTime`,`description`,`lat`,`lon`,`realArrivalTime`,`realDepartureTime`,`journeyVehicleVersion`,`syncState`,`passengerCounter`,`loopId`,`geoFenceEnterTime`,`geoFenceExitTime`,`geoFencePolygon`,`ridersBoarded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Each bind index must match the column's place in createQuery; nullable values are bound
   * explicitly as NULL.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: StopEntity) {
    statement.bindString(1, entity.id)
    statement.bindLong(2, entity.stopOrder.toLong())
    statement.bindString(3, entity.stopId)
    statement.bindString(4, entity.journeyVehicleId)
    statement.bindString(5, entity.name)
    // Booleans are stored as 1 or 0, so isVisited true writes 1 into isPickUp.
    val _tmp: Int = if (entity.isVisited) 1 else 0
    statement.bindLong(6, _tmp.toLong())
    val _tmp_1: Int = if (entity.isSkipped) 1 else 0
    statement.bindLong(7, _tmp_1.toLong())
    statement.bindString(8, entity.journeyStopId)
    statement.bindLong(9, entity.radiusMeters.toLong())
    // A null date, or a null result from the converter, is bound as NULL rather than as a number.
    val _tmp_2: Long? = __dao.__converters.dateToTimestamp(entity.arrivalTime)
    if (_tmp_2 == null) {
      statement.bindNull(10)
    } else {
      statement.bindLong(10, _tmp_2)
    }
    val _tmp_3: Long? = __dao.__converters.dateToTimestamp(entity.departureTime)
    if (_tmp_3 == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, _tmp_3)
    }
    statement.bindString(12, entity.description)
    statement.bindDouble(13, entity.latitude)
    statement.bindDouble(14, entity.longitude)
    val _tmpAddress: String? = entity.address
    if (_tmpAddress == null) {
      statement.bindNull(15)
    } else {
      statement.bindString(15, _tmpAddress)
    }
    val _tmpLandmark: String? = entity.landmark
    if (_tmpLandmark == null) {
      statement.bindNull(16)
    } else {
      statement.bindString(16, _tmpLandmark)
    }
    val _tmpSequenceNumber: Int? = entity.sequenceNumber
    if (_tmpSequenceNumber == null) {
      statement.bindNull(17)
    } else {
      statement.bindLong(17, _tmpSequenceNumber.toLong())
    }
    // Stored as text; the query callables turn it back with stringToSyncState.
    statement.bindString(18, StopDao_Impl.syncStateToString(entity.syncState))
    val _tmpEstimatedDuration: Int? = entity.estimatedDuration
    if (_tmpEstimatedDuration == null) {
      statement.bindNull(19)
    } else {
      statement.bindLong(19, _tmpEstimatedDuration.toLong())
    }
    val _tmpNotes: String? = entity.notes
    if (_tmpNotes == null) {
      statement.bindNull(20)
    } else {
      statement.bindString(20, _tmpNotes)
    }
    val _tmpImageUrl: String? = entity.imageUrl
    if (_tmpImageUrl == null) {
      statement.bindNull(21)
    } else {
      statement.bindString(21, _tmpImageUrl)
    }
    val _tmpExtraInfo: String? = entity.extraInfo
    if (_tmpExtraInfo == null) {
      statement.bindNull(22)
    } else {
      statement.bindString(22, _tmpExtraInfo)
    }
    statement.bindString(23, entity.geoFencePolygon)
    // version is written to the ridersBoarded column.
    statement.bindLong(24, entity.version.toLong())
  }
}
