/*
 * Inserts all given users through the DAO's insertion adapter inside one explicit transaction, so
 * either the whole batch commits or, if any insert throws, none of it does.
 */
package co.meldelia.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import co.meldelia.data.model.UserEntity
import java.util.concurrent.Callable

class InsertUsersCallable(
    private val dao: UserDao_Impl,
    private val users: Array<out UserEntity>
) : Callable<Unit> {

    public override fun call() {
        val database: RoomDatabase = dao.__db
        database.beginTransaction()
        try {
            val adapter: EntityInsertionAdapter<UserEntity> = dao.__insertionAdapterOfUserEntity
            // An empty array inserts nothing.
            adapter.insert(users)
            // Without this mark, endTransaction rolls back every row inserted above.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
