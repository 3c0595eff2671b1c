/*
 * Sets wayStatus on the job row with the given journeyVehicleId, binding the status first and the
 * id second.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class JobDaoUpdateWayStatusStatement(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {

    override fun createQuery(): String {
        return "UPDATE job SET wayStatus = ? WHERE journeyVehicleId = ?"
    }
}
