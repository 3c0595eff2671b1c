package co.meldelia.data.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import java.util.concurrent.Callable

internal class StringQueryCallable(
    private val dao: JobDao_Impl,
    private val query: RoomSQLiteQuery
) : Callable<String?> {
    /**
     * Reads only column 0 of the first row. No rows, or a NULL value, gives null, and extra rows
     * are ignored.
     */
    override fun call(): String? {
        val database = dao.database
        val cursor = DBUtil.b(database, query, false)
        try {
            val result: String? = if (cursor.moveToFirst()) {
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
            // The cursor is closed first, then query.e() runs after every call, including failed
            // ones.
            cursor.close()
            query.e()
        }
    }
}
