/*
 * Deletes one geofence row chosen by its journeyVehicleStopId. bind fills the single placeholder
 * from the entity, so none of its other fields affect which row matches.
 */
package co.meldelia.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import co.meldelia.data.model.GeofenceEntity

class DeleteGeofenceAdapter(__db: RoomDatabase) :
        EntityDeletionOrUpdateAdapter<GeofenceEntity>(__db) {
    override fun createQuery(): String {
        return "DELETE FROM `geofence` WHERE `journeyVehicleStopId` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: GeofenceEntity): Unit {
        statement.bindString(1, entity.journeyVehicleStopId)
    }
}
