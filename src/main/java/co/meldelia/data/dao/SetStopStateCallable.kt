/*
 * Binds journeyVehicleId, the sync state as text and stopId, in that order, to the three
 * placeholders of the dao's UpdateStatusTwo statement, then runs it in one transaction and
 * releases the statement.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import co.meldelia.data.model.SyncState
import java.util.concurrent.Callable

internal class SetStopStateCallable(
  private val `__dao`: StopDao_Impl,
  private val journeyVehicleId: String?,
  private val syncState: SyncState,
  private val stopId: String,
) : Callable<Unit> {
  public override fun call(): Unit {
    val _db: RoomDatabase = `__dao`.__db
    val _stmt: SupportSQLiteStatement =
        `__dao`.__preparedStmtOfUpdateStatusTwo.acquire()
    var _argIndex: Int = 1
    // A null journeyVehicleId is bound as SQL NULL rather than skipped, so placeholder 1 is always
    // filled.
    if (journeyVehicleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, journeyVehicleId)
    }
    _argIndex = 2
    // The text comes from StopDao_Impl.syncStateToString, the same helper StopInsertionAdapter
    // uses for the syncState column.
    val _tmp: String = StopDao_Impl.syncStateToString(syncState)
    _stmt.bindString(_argIndex, _tmp)
    _argIndex = 3
    _stmt.bindString(_argIndex, stopId)
    try {
      _db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        _db.setTransactionSuccessful()
      } finally {
        // Finishes the transaction begun above.
        _db.endTransaction()
      }
    } finally {
      `__dao`.__preparedStmtOfUpdateStatusTwo.release(_stmt)
    }
  }
}
