/*
 * Holds Room's reusable compiled statement that deletes every row of the job table.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteAllJobStatement(
    database: RoomDatabase,
) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "DELETE FROM job"
    }
}
