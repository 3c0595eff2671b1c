/*
 * Implements UserDao on one RoomDatabase by handing the work to helper objects. The two reads
 * acquire a fresh RoomSQLiteQuery on each call and pass it to a callable that owns it. insertUsers
 * runs InsertUsersCallable through Room's write path. updateVerifiedNumber binds and runs a shared
 * prepared statement itself. The callables reach the database and the insertion adapter through
 * the public fields set in init.
 */
package co.meldelia.data.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import android.os.CancellationSignal
import co.meldelia.data.model.UserEntity
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
public class UserDao_Impl(
  __db: RoomDatabase,
) : UserDao {
  public val __db: RoomDatabase

  public val __insertionAdapterOfUserEntity: EntityInsertionAdapter<UserEntity>

  public val __preparedStmtOfUpdateVerifiedNumber: SharedSQLiteStatement

  init {
    this.__db = __db
    // InsertUsersCallable reads this adapter through the field, so it must be set before any
    // insert runs.
    this.__insertionAdapterOfUserEntity = UserInsertionAdapter(__db)
    UserDeletionAdapter(__db)
    DeleteAllUsersStatement(__db)
    this.__preparedStmtOfUpdateVerifiedNumber = UpdateVerifiedNumberStatement(__db)
  }

  public override fun observeUser(): Flow<UserEntity?> {
    val _sql: String = "SELECT * FROM user LIMIT 1"
    // Zero bind arguments; ObserveUserCallable keeps this query and releases it only in its
    // finalize.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // false marks a non-transactional read, and the array lists the table whose invalidation makes
    // the flow query again.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("user"), ObserveUserCallable(this, _statement))
  }

  public override suspend fun getUser(): UserEntity? {
    val _sql: String = "SELECT * FROM user LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Passing the signal to execute lets cancelling the coroutine also cancel the running query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, GetUserCallable(this, _statement))
  }

  public override suspend fun insertUsers(vararg users: UserEntity) {
    // true marks a write, so Room runs the callable in its transaction context.
    return CoroutinesRoom.execute(__db, true, InsertUsersCallable(this, users))
  }

  public override fun updateVerifiedNumber(id: String, verifiedNumber: String?) {
    // Throws IllegalStateException when called within a suspending transaction, because this
    // update blocks on the caller's thread.
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateVerifiedNumber.acquire()
    var _argIndex: Int = 1
    // Index 1 matches the first ? in the SQL, verifiedNumber; a null binds SQL NULL and clears the
    // column.
    if (verifiedNumber == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, verifiedNumber)
    }
    _argIndex = 2
    _stmt.bindString(_argIndex, id)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      // Hands the statement back for reuse even when the update throws; binding a new call before
      // this release would reuse the same statement.
      __preparedStmtOfUpdateVerifiedNumber.release(_stmt)
    }
  }
}
