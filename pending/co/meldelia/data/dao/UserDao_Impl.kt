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
    this.__insertionAdapterOfUserEntity = UserInsertionAdapter(__db)
    UserDeletionAdapter(__db)
    DeleteAllUsersStatement(__db)
    this.__preparedStmtOfUpdateVerifiedNumber = UpdateVerifiedNumberStatement(__db)
  }

  public override fun observeUser(): Flow<UserEntity?> {
    // LIMIT 1 has no ORDER BY, so if several users exist, which row comes back isn't fixed.
    val _sql: String = "SELECT * FROM user LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.d(0, _sql)
    return CoroutinesRoom.a(__db, false, arrayOf("user"), ObserveUserCallable(this, _statement))
  }

  public override suspend fun getUser(): UserEntity? {
    val _sql: String = "SELECT * FROM user LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.d(0, _sql)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.c(__db, false, _cancellationSignal, GetUserCallable(this, _statement))
  }

  public override suspend fun insertUsers(vararg users: UserEntity) {
    return CoroutinesRoom.b(__db, InsertUsersCallable(this, users))
  }

  public override fun updateVerifiedNumber(id: String, verifiedNumber: String?) {
    __db.b()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateVerifiedNumber.a()
    // Arguments bind in SQL order: verifiedNumber is ?1 and id is ?2.
    var _argIndex: Int = 1
    // A null verifiedNumber is bound as SQL NULL, which clears the column.
    if (verifiedNumber == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, verifiedNumber)
    }
    _argIndex = 2
    _stmt.bindString(_argIndex, id)
    try {
      __db.c()
      try {
        // If no user has this id, nothing is updated and no error is raised.
        _stmt.executeUpdateDelete()
        __db.r()
      } finally {
        __db.h()
      }
    } finally {
      // This sits in the outer finally, so it runs even when binding or the update throws.
      __preparedStmtOfUpdateVerifiedNumber.c(_stmt)
    }
  }
}
