package co.meldelia.data.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

import java.util.concurrent.Callable

class SetGeofenceActiveCallable(
    val dao: GeofenceDao_Impl,
    val cancelled: Boolean,
    val id: String
) : Callable<Unit> {
    override fun call() {
        val setCancelledStatement: SharedSQLiteStatement = dao.setCancelledStatement
        val database: RoomDatabase = dao.database
        val _stmt: SupportSQLiteStatement = setCancelledStatement.acquire()
        // cancelled true binds 1 and false binds 0. The statement also clears preEntryTime, and
        // release(_stmt) runs in the outer finally even if the update throws.
        val _tmp: Int = if (cancelled) 1 else 0
        _stmt.bindLong(1, _tmp.toLong())
        _stmt.bindString(2, id)
        try {
            database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            setCancelledStatement.release(_stmt)
        }
    }
}
