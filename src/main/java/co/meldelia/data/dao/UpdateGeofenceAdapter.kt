/*
 * Binds a GeofenceEntity into an UPDATE that rewrites every geofence column of the row whose
 * journeyVehicleStopId matches the entity's own.
 */
package co.meldelia.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import co.meldelia.data.model.GeofenceEntity

class UpdateGeofenceAdapter(__db: RoomDatabase) :
        EntityDeletionOrUpdateAdapter<GeofenceEntity>(__db) {
    override fun createQuery(): String {
        // The key column is set to the value it is matched on, so an update never moves a row to
        // another key.
        return "UPDATE `geofence` SET `journeyVehicleStopId` = ?,`journeyVehicleId` = ?,`preEntryTime` = ?,`preExitTime` = ?,`cancelled` = ? WHERE `journeyVehicleStopId` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: GeofenceEntity): Unit {
        statement.bindString(1, entity.journeyVehicleStopId)
        statement.bindString(2, entity.journeyVehicleId)
        if (entity.enteredAt == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, entity.enteredAt!!)
        }
        if (entity.exitedAt == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, entity.exitedAt!!)
        }
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        // The sixth binding reuses journeyVehicleStopId for the WHERE clause. If no row has that
        // key, nothing changes and no error is raised.
        statement.bindString(6, entity.journeyVehicleStopId)
    }
}
