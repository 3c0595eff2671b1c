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
            val statement: SupportSQLiteStatement = adapter.acquire()
            try {
                // One prepared statement is rebound and executed for each user. An empty array
                // inserts nothing.
                for (entity in users) {
                    adapter.d(statement, entity)
                    statement.executeInsert()
                }
            } finally {
                // This is in finally, so the statement goes back to the adapter even when an
                // insert throws.
                adapter.release(statement)
            }
            // Reached only after every insert succeeded.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
