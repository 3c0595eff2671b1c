/*
 * Shared DELETE that removes every geofence row whose journeyVehicleId equals the one bound id.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteByVehicleStatement(__db: RoomDatabase) : SharedSQLiteStatement(__db) {
    override fun createQuery(): String {
        return "DELETE FROM geofence WHERE journeyVehicleId = ?"
    }
}
