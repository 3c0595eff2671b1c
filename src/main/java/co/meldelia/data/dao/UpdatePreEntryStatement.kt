/*
 * Shared UPDATE used by recordGeofenceEnter: placeholder 1 takes the entry time and placeholder 2
 * the stop id, and preExitTime is cleared.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdatePreEntryStatement(__db: RoomDatabase) : SharedSQLiteStatement(__db) {
    override fun createQuery(): String {
        return "UPDATE geofence SET preEntryTime = ?, preExitTime = NULL WHERE journeyVehicleStopId = ?"
    }
}
