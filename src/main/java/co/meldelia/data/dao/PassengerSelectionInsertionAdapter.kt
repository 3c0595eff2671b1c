/*
 * Writes PassengerSelection rows into the passenger_selection table through Room's
 * EntityInsertionAdapter. createQuery supplies the SQL, and bind fills its seven parameters for
 * each entity inserted. Both enum fields are stored as their constant names, and the two stop ids
 * may be stored as NULL.
 */
package co.meldelia.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import co.meldelia.data.api.model.BoardUnboardType
import co.meldelia.data.model.BoardingState
import co.meldelia.data.model.PassengerSelection

internal class PassengerSelectionInsertionAdapter(
  private val `dao`: StopDao_Impl,
  __db: RoomDatabase,
) : EntityInsertionAdapter<PassengerSelection>(__db) {
  /**
   * INSERT OR REPLACE means that an insert conflicting on a unique or primary key deletes the old
   * row and stores this one, so saving the same selection again overwrites it.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `passenger_selection` (`travelPlanId`,`journeyVehicleId`,`boardedAtJourneyVehicleStopId`,`unboardedAtJourneyVehicleStopId`,`state`,`timestamp`,`boardUnboardType`) VALUES (?,?,?,?,?,?,?)"

  public override fun bind(statement: SupportSQLiteStatement, entity: PassengerSelection) {
    statement.bindString(1, entity.travelPlanId)
    statement.bindString(2, entity.journeyVehicleId)
    // Parameter numbers start at 1 and follow the column order in createQuery; the two stop ids
    // are the only values here that can be bound as NULL.
    if (entity.boardedAtJourneyVehicleStopId == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, entity.boardedAtJourneyVehicleStopId)
    }
    if (entity.unboardedAtJourneyVehicleStopId == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, entity.unboardedAtJourneyVehicleStopId)
    }
    // Any value not listed makes bind throw IllegalArgumentException, as in the BoardUnboardType
    // mapping below, so a new constant needs its own branch before it can be saved.
    val _tmp: String = when (entity.state) {
      BoardingState.NEUTRAL -> "NEUTRAL"
      BoardingState.BOARDING -> "BOARDING"
      BoardingState.DISEMBARKING -> "DISEMBARKING"
      else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + entity.state)
    }
    statement.bindString(5, _tmp)
    statement.bindString(6, entity.timestamp)
    val _tmp_1: String = when (entity.boardUnboardType) {
      BoardUnboardType.NFC -> "NFC"
      BoardUnboardType.QR -> "QR"
      BoardUnboardType.RIDER_LIST -> "RIDER_LIST"
      else -> throw
          IllegalArgumentException("Can't convert enum to string, unknown enum value: " + entity.boardUnboardType)
    }
    statement.bindString(7, _tmp_1)
  }
}
