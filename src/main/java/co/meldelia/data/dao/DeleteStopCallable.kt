/*
 * Runs the dao's shared DeleteStopsForJourneyVehicle statement with stopId bound as its only
 * argument, inside one database transaction, and returns nothing.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class DeleteStopCallable(
  private val `__dao`: StopDao_Impl,
  private val stopId: String,
) : Callable<Unit> {
  public override fun call(): Unit {
    val _db: RoomDatabase = `__dao`.__db
    // acquire hands out the dao's shared statement, and each acquire is paired with the release at
    // the end.
    val _stmt: SupportSQLiteStatement = `__dao`.__preparedStmtOfDeleteStopsForJourneyVehicle.acquire()
    var _argIndex: Int = 1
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
      // Done in finally so the statement goes back to the dao even when the update throws.
      `__dao`.__preparedStmtOfDeleteStopsForJourneyVehicle.release(_stmt)
    }
  }
}
