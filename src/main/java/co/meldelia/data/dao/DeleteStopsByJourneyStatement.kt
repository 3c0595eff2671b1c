/*
 * Holds a reusable Room delete of stop rows by journeyVehicleId; with =, a bound null matches no
 * rows.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteStopsByJourneyStatement(
    database: RoomDatabase,
) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "DELETE FROM stop WHERE journeyVehicleId = ?"
    }
}
