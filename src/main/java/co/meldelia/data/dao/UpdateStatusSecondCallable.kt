/*
 * Runs dao.updateStatusStatement once for the pair argOne, argTwo, wrapped in a transaction, and
 * returns Unit rather than the number of rows changed.
 */
package co.meldelia.data.dao

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class UpdateStatusSecondCallable(
    val dao: JobDao_Impl,
    val argOne: String,
    val argTwo: String
) : Callable<Unit> {
    override fun call() {
        // The acquire here and the release in the outer finally are paired, so the shared
        // statement is handed back even when beginTransaction or the update throws.
        val _stmt: SupportSQLiteStatement = dao.updateStatusStatement.acquire()
        var _argIndex = 1
        _stmt.bindString(_argIndex, argOne)
        _argIndex = 2
        _stmt.bindString(_argIndex, argTwo)
        try {
            dao.database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                // setTransactionSuccessful() is called only when executeUpdateDelete does not throw. endTransaction() always runs
                // afterwards.
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
            }
        } finally {
            dao.updateStatusStatement.release(_stmt)
        }
    }
}
