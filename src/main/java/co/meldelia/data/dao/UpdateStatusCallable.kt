/*
 * Executes the dao's shared status update with two bound strings inside its own transaction and
 * discards the affected-row count.
 */
package co.meldelia.data.dao

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class UpdateStatusCallable(
    val dao: JobDao_Impl,
    val argOne: String,
    val argTwo: String
) : Callable<Unit> {
    override fun call() {
        // The statement is shared through dao.updateStatusStatement, so the outer finally releases
        // it whether the transaction commits or throws; argOne fills placeholder 1 and argTwo
        // placeholder 2.
        val _stmt: SupportSQLiteStatement = dao.updateStatusStatement.acquire()
        var _argIndex = 1
        _stmt.bindString(_argIndex, argOne)
        _argIndex = 2
        _stmt.bindString(_argIndex, argTwo)
        try {
            dao.database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                // setTransactionSuccessful() is reached only if executeUpdateDelete returns normally. endTransaction() in the finally
                // runs either way.
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
            }
        } finally {
            dao.updateStatusStatement.release(_stmt)
        }
    }
}
