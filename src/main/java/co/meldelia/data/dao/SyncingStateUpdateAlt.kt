/*
 * Updates syncState for the given stop ids, but only on rows currently marked 'SYNCING', inside
 * one transaction, and returns Unit.
 */
package co.meldelia.data.dao

import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import co.meldelia.data.model.SyncState
import java.util.concurrent.Callable

internal class SyncingStateUpdateAlt(
    private val `dao`: StopDao_Impl,
  private val ids: ArrayList<String>,
  private val syncState: SyncState,
) : Callable<Any?> {
  public override fun call(): Any? {
    val _stringBuilder: StringBuilder = StringBuilder("UPDATE stop SET syncState = ? WHERE id IN (")
    // appendPlaceholders writes one ? per id, separated by commas, so three ids give four
    // parameters with syncState first; an empty id list leaves IN (), which SQLite accepts and
    // which matches no row.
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
