/*
 * Reads a single nullable string: the query runs outside any transaction, and call() returns
 * column 0 of the first row, ignoring any later rows.
 */
package co.meldelia.data.dao

import androidx.room.util.query
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

internal class StringQueryCallable(
    private val dao: JobDao_Impl,
    private val query: RoomSQLiteQuery
) : Callable<String?> {
    override fun call(): String? {
        val database = dao.database
        val cursor = query(database, query, false, null)
        try {
            val result: String? = if (cursor.moveToFirst()) {
                // Null comes back both for an empty result and for a NULL in column 0, so callers
                // cannot tell them apart.
                if (cursor.isNull(0)) {
                    null
                } else {
                    cursor.getString(0)
                }
            } else {
                null
            }
            return result
        } finally {
            // The cursor is closed first, then query.release() runs after every call, including failed
            // ones.
            cursor.close()
            query.release()
        }
    }
}
