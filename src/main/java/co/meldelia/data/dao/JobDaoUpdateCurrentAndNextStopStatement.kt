/*
 * Sets currentStop and nextStop, bound in that order, on every row of job, since the statement has
 * no WHERE clause.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class JobDaoUpdateCurrentAndNextStopStatement(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {

    override fun createQuery(): String {
        return "UPDATE job SET currentStop = ?, nextStop = ?"
    }
}
