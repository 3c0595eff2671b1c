/*
 * Updates through the dao's shared UpdateStatus statement: placeholder 1 gets journeyVehicleId or
 * NULL, placeholder 2 the sync state as text, and placeholder 3 stopId. It runs in one
 * transaction, and the statement is released afterwards.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import co.meldelia.data.model.SyncState
import java.util.concurrent.Callable

internal class UpdateStopStatusCallable(
  private val `__dao`: StopDao_Impl,
  private val journeyVehicleId: String?,
  private val syncState: SyncState,
  private val stopId: String,
) : Callable<Unit> {
  public override fun call(): Unit {
    val _db: RoomDatabase = `__dao`.__db
    val _stmt: SupportSQLiteStatement = `__dao`.__preparedStmtOfUpdateStatus.acquire()
    var _argIndex: Int = 1
    // A null id is still bound, as SQL NULL, so every placeholder is filled before execution.
    if (journeyVehicleId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, journeyVehicleId)
    }
    _argIndex = 2
    // Converted with the same helper that StopInsertionAdapter uses for the syncState column.
    val _tmp: String = StopDao_Impl.syncStateToString(syncState)
    _stmt.bindString(_argIndex, _tmp)
    _argIndex = 3
    _stmt.bindString(_argIndex, stopId)
    try {
      _db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        // Reached only when executeUpdateDelete did not throw; otherwise endTransaction rolls the
        // change back.
        _db.setTransactionSuccessful()
      } finally {
        // Finishes the transaction begun above.
        _db.endTransaction()
      }
    } finally {
      `__dao`.__preparedStmtOfUpdateStatus.release(_stmt)
    }
  }
}
