/*
 * Runs the dao's shared Update statement with stopId bound to its first placeholder, committed in
 * its own transaction; nothing is returned.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class RemoveStopCallable(
  private val `__dao`: StopDao_Impl,
  private val stopId: String,
) : Callable<Unit> {
  public override fun call(): Unit {
    val _db: RoomDatabase = `__dao`.__db
    val _stmt: SupportSQLiteStatement = `__dao`.__preparedStmtOfUpdate.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, stopId)
    try {
      _db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        // Reached only if execution did not throw, so endTransaction commits; otherwise the change
        // is rolled back.
        _db.setTransactionSuccessful()
      } finally {
        // Finishes the transaction begun above.
        _db.endTransaction()
      }
    } finally {
      // Frees the shared statement even after a failed update.
      `__dao`.__preparedStmtOfUpdate.release(_stmt)
    }
  }
}
