/*
 * Moves stop rows from SYNCING to a given SyncState for the listed ids; rows whose state is no
 * longer SYNCING are left alone because of the extra AND condition.
 */
package co.meldelia.data.dao

import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import co.meldelia.data.model.SyncState
import java.util.concurrent.Callable

internal class SyncingStateUpdate(
    private val `dao`: StopDao_Impl,
  private val ids: ArrayList<String>,
  private val syncState: SyncState,
) : Callable<Any?> {
  public override fun call(): Any? {
    val _stringBuilder: StringBuilder = StringBuilder("UPDATE stop SET syncState = ? WHERE id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(") AND syncState = 'SYNCING'")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SupportSQLiteStatement = `dao`.__db.compileStatement(_sql)
    var _argIndex: Int = 1
    val _tmp: String = StopDao_Impl.syncStateToString(syncState)
    _stmt.bindString(_argIndex, _tmp)
    _argIndex = 2
    for (_item: String in ids) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction in
    // finally rolls the update back; otherwise the method returns Unit.
    `dao`.__db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      `dao`.__db.setTransactionSuccessful()
      return Unit
    } finally {
      `dao`.__db.endTransaction()
    }
  }
}
