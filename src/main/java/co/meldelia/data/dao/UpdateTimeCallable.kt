/*
 * Executes dao.updateTimeStatement with three string arguments in a single transaction and ignores
 * how many rows changed.
 */
package co.meldelia.data.dao

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class UpdateTimeCallable(
    val dao: JobDao_Impl,
    val argOne: String,
    val argTwo: String,
    val argThree: String
) : Callable<Unit> {
    override fun call() {
        // Arguments bind in order to indices 1, 2 and 3, so argOne through argThree must follow
        // that statement's placeholder order. The outer finally returns the statement to
        // dao.updateTimeStatement even if the update fails.
        val _stmt: SupportSQLiteStatement = dao.updateTimeStatement.acquire()
        var _argIndex = 1
        _stmt.bindString(_argIndex, argOne)
        _argIndex = 2
        _stmt.bindString(_argIndex, argTwo)
        _argIndex = 3
        _stmt.bindString(_argIndex, argThree)
        try {
            dao.database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                // setTransactionSuccessful() runs only after a successful executeUpdateDelete. endTransaction() in the finally runs
                // even if it throws.
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
            }
        } finally {
            dao.updateTimeStatement.release(_stmt)
        }
    }
}
