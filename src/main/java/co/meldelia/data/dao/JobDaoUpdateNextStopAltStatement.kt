/*
 * Sets nextStop on every job row to the single bound value; the SQL matches the other next-stop
 * statement exactly.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class JobDaoUpdateNextStopAltStatement(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {

    override fun createQuery(): String {
        return "UPDATE job SET nextStop = ?"
    }
}
