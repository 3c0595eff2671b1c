/*
 * Deletes the one job row whose journeyVehicleId matches the single bound argument, through a
 * statement Room shares across calls.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class JobDaoDeleteStatement(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {

    override fun createQuery(): String {
        return "DELETE FROM job WHERE job.journeyVehicleId = ?"
    }
}
