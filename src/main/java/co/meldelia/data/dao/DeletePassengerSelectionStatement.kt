/*
 * Holds a reusable Room delete of passenger_selection rows by journeyVehicleId; IS lets a bound
 * null match rows whose value is null.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeletePassengerSelectionStatement(
    database: RoomDatabase,
) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "DELETE FROM passenger_selection WHERE journeyVehicleId IS ?"
    }
}
