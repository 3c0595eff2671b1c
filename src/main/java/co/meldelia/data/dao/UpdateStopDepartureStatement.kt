/*
 * Holds a reusable Room update of a stop's realDepartureTime and syncState; parameters bind as
 * time, state, id.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateStopDepartureStatement(
    database: RoomDatabase,
) : SharedSQLiteStatement(database) {

    public override fun createQuery(): String {
        return "UPDATE stop  SET realDepartureTime = ?, syncState = ? WHERE id IS ?"
    }
}
