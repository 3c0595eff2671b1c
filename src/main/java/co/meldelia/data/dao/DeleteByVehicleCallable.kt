package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

import java.util.concurrent.Callable

class DeleteByVehicleCallable (val dao: GeofenceDao_Impl, val journeyVehicleId: String): Callable<Unit> {
    /**
     * One statement removes every geofence row for the vehicle; an id with no rows deletes
     * nothing. release(_stmt) runs on every path.
     */
    override fun call() {
        val deleteByVehicleStatement: SharedSQLiteStatement = dao.deleteByVehicleStatement
        val database: RoomDatabase = dao.database
        val _stmt: SupportSQLiteStatement = deleteByVehicleStatement.acquire()
        _stmt.bindString(1, journeyVehicleId)
        try {
            database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteByVehicleStatement.release(_stmt)
        }
    }
}
