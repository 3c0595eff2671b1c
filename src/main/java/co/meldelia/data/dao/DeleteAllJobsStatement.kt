/*
 * Supplies Room's shared statement that deletes every row of the job table, with no WHERE clause.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteAllJobsStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        val _query: String = "DELETE FROM job"
        return _query
    }
}
