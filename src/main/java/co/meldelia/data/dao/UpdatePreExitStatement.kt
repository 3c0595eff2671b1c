/*
 * Shared UPDATE used by recordGeofenceExit: it stores the exit time, resets cancelled to 0 and
 * clears preEntryTime.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdatePreExitStatement(__db: RoomDatabase) : SharedSQLiteStatement(__db) {
    override fun createQuery(): String {
        return "UPDATE geofence SET preExitTime = ?, cancelled = 0, preEntryTime = NULL WHERE journeyVehicleStopId = ?"
    }
}
