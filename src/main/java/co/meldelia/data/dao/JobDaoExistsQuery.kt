/*
 * Runs a check query and returns true when the first column of the first row is nonzero, or false
 * when that value is zero or no row comes back.
 */
package co.meldelia.data.dao

import androidx.room.util.query
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

internal class JobDaoExistsQuery(
    val daoImpl: JobDao_Impl,
    val query: RoomSQLiteQuery
) : Callable<Boolean> {

    override fun call(): Boolean {

        val database = daoImpl.database
        val cursor = query(database, query, false)

        return try {

            if (cursor.moveToFirst()) {
                cursor.getInt(0) != 0
            } else {
                false
            }

        } finally {
            cursor.close()
            query.release()
        }
    }
}
