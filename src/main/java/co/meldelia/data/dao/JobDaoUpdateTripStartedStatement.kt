/*
 * Sets tripStartedDateTime on the job row with the given journeyVehicleId; bind the time as
 * argument 1 and the id as argument 2.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class JobDaoUpdateTripStartedStatement(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {

    override fun createQuery(): String {
        return "UPDATE job SET tripStartedDateTime = ? WHERE journeyVehicleId = ?"
    }
}
