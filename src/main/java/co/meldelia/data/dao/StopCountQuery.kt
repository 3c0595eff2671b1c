/*
 * Reads one integer from the first column of the first row of the given query, and returns 0 when
 * the query yields no row.
 */
package co.meldelia.data.dao

import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

internal class StopCountQuery(
    private val `dao`: StopDao_Impl,
  private val _statement: RoomSQLiteQuery,
) : Callable<Any?> {
  public override fun call(): Any? {
    val _cursor: Cursor = query(`dao`.__db, _statement, false)
    try {
      val _result: Int
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
    }
  }

  /**
   * The release waits for finalization, so call() can run the same statement again.
   */
  protected fun finalize() {
    _statement.release()
  }
}
