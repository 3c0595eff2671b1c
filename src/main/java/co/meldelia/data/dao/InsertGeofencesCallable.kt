/*
 * Inserts a list of geofence rows through the DAO's insertion adapter inside one transaction, so a
 * failure part-way leaves none of them stored.
 */
package co.meldelia.data.dao

import androidx.room.RoomDatabase

import co.meldelia.data.model.GeofenceEntity

import java.util.concurrent.Callable

class InsertGeofencesCallable(val dao: GeofenceDao_Impl, val geofences : List<GeofenceEntity>): Callable<Unit> {
    /**
     * setTransactionSuccessful() is reached only if every entity got through insert() without throwing; endTransaction() runs in the
     * finally either way.
     */
    override fun call() {
        // call runs on the calling thread; this class schedules nothing itself.
        val database: RoomDatabase = dao.database
        database.beginTransaction()
        try {
            dao.insertAdapter.insert(geofences)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

}
