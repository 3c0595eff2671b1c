/*
 * Sets nextStop on every job row to the single bound value, with no WHERE clause to narrow it.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class JobDaoUpdateNextStopStatement(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {

    override fun createQuery(): String {
        return "UPDATE job SET nextStop = ?"
    }
}
