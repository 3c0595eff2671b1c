/*
 * Holds a reusable Room delete of stop rows by journeyVehicleId; IS, unlike =, also matches when
 * the bound value is null.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteStopsByJourneyIsNullStatement(
    database: RoomDatabase,
) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "DELETE FROM stop WHERE journeyVehicleId IS ?"
    }
}
