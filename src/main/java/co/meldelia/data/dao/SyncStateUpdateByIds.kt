/*
 * Sets syncState to one given value for every stop row whose id is in the list. It builds an IN
 * clause with one placeholder per id and runs the update inside a transaction.
 */
package co.meldelia.data.dao

import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import co.meldelia.data.model.SyncState
import java.util.concurrent.Callable

internal class SyncStateUpdateByIds(
    private val `dao`: StopDao_Impl,
  private val ids: List<String>,
  private val syncState: SyncState,
) : Callable<Any?> {
  public override fun call(): Any? {
    val _stringBuilder: StringBuilder = StringBuilder("UPDATE stop SET syncState = ? WHERE id IN (")
    // For ids ["a","b"] the SQL ends in IN (?,?), with syncState bound at 1 and the ids at 2 and
    // 3; an empty list leaves IN (), which SQLite accepts and which matches no row.
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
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
