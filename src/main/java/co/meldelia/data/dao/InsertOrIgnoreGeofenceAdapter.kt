/*
 * Binds a GeofenceEntity into an INSERT OR IGNORE on geofence, with the same column order and
 * bindings as the plain insert adapter.
 */
package co.meldelia.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import co.meldelia.data.model.GeofenceEntity

/**
 * INSERT a geofence only if it doesn't already exist.
 * Unlike @Insert(onConflict = REPLACE) this does NOT delete-then-insert.
 */
class InsertOrIgnoreGeofenceAdapter(__db: RoomDatabase) :
        EntityInsertionAdapter<GeofenceEntity>(__db) {
    override fun createQuery(): String {
        // OR IGNORE makes SQLite skip a row that breaks a constraint without raising an error, so
        // the existing row keeps its entry, exit and cancelled values and other rows in the same
        // batch are still written.
        return "INSERT OR IGNORE INTO `geofence` (`journeyVehicleStopId`,`journeyVehicleId`,`preEntryTime`,`preExitTime`,`cancelled`) VALUES (?,?,?,?,?)"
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
        // isActive true stores 1 in the cancelled column, and false stores 0.
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(5, _tmp.toLong())
    }
}
