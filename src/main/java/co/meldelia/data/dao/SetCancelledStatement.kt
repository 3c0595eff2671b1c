/*
 * Shared UPDATE that sets the cancelled flag for one stop's geofence and clears its preEntryTime.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class SetCancelledStatement(__db: RoomDatabase) : SharedSQLiteStatement(__db) {
    override fun createQuery(): String {
        return "UPDATE geofence SET cancelled = ?, preEntryTime = NULL WHERE journeyVehicleStopId = ?"
    }
}
