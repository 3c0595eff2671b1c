/*
 * Binds a GeofenceEntity into a plain INSERT on geofence, with placeholders 1 to 5 following the
 * column list.
 */
package co.meldelia.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import co.meldelia.data.model.GeofenceEntity

class InsertGeofenceAdapter(__db: RoomDatabase) :
        EntityInsertionAdapter<GeofenceEntity>(__db) {
    override fun createQuery(): String {
        return "INSERT INTO `geofence` (`journeyVehicleStopId`,`journeyVehicleId`,`preEntryTime`,`preExitTime`,`cancelled`) VALUES (?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: GeofenceEntity): Unit {
        statement.bindString(1, entity.journeyVehicleStopId)
        statement.bindString(2, entity.journeyVehicleId)
        // A null enteredAt binds SQL NULL to preEntryTime, and the same holds for exitedAt and
        // preExitTime below.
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
        // isActive is written to the column named cancelled: true binds 1 and false binds 0.
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(5, _tmp.toLong())
    }
}
