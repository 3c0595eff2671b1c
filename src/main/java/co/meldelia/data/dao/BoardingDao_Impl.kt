/*
 * Stores and reads rows of the `boarding` table through Room, using one insert adapter, a set of
 * shared UPDATE and DELETE statements, and ad-hoc RoomSQLiteQuery reads. Each write method binds
 * its arguments to a prepared statement, runs it through CoroutinesRoom.execute inside an explicit
 * begin/setTransactionSuccessful/endTransaction block, then releases the statement. Each observe
 * method binds a query once and hands it to CoroutinesRoom.createFlow, which runs the query again
 * after any change to `boarding`, so every write here makes all live observers emit again. Enum
 * columns are stored as their constant names and converted by private helpers that throw on
 * unknown text. The statement objects are built once in init and shared by every call of the
 * method that uses them.
 */
package co.meldelia.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import co.meldelia.data.api.model.BoardUnboardType
import co.meldelia.data.model.BoardingEntity
import co.meldelia.data.model.BoardingState
import co.meldelia.data.model.BoardingType
import co.meldelia.data.model.SyncState
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Silences warnings for the unchecked casts, underscore-prefixed local names, explicit type
 * arguments and unused lambda parameters that appear in the code below.
 */
@Suppress(
    "unchecked_cast", "LocalVariableName", "REDUNDANT_PROJECTION",
    "RemoveExplicitTypeArguments", "UNUSED_ANONYMOUS_PARAMETER"
)
/**
 * Every adapter, shared statement and query in this class is tied to the single RoomDatabase
 * passed here, so they all read and write the same `boarding` table and share its transactions and
 * invalidation tracking.
 */
public class BoardingDao_Impl(
  `database`: RoomDatabase,
) : BoardingDao {
  /**
   * Runs every query, opens and ends every transaction, registers Flow observers on the `boarding`
   * table, and is the receiver of withTransaction in addJustBoardBackupBoardings.
   */
  private val __db: RoomDatabase

  /**
   * The insertion path used by insertBoarding. Its SQL uses INSERT OR REPLACE, so inserting an
   * entity with an id that already exists overwrites that row instead of failing.
   */
  private val __insertAdapterOfBoardingEntity: EntityInsertionAdapter<BoardingEntity>

  /**
   * Used by deleteBoardings. It removes every row for one journeyVehicleId in a single statement.
   */
  private val __preparedStmtOfDeleteByVehicle: SharedSQLiteStatement

  /**
   * Used by updateBoardingUnboardLocation. It writes the unboarding columns for all rows that
   * share a travelPlanId.
   */
  private val __preparedStmtOfUpdateUnboardedNotesOnly: SharedSQLiteStatement

  /**
   * Used by updateBoardingNotes. It writes the boarding columns for all rows that share a
   * travelPlanId.
   */
  private val __preparedStmtOfUpdateBoardedNotesOnly: SharedSQLiteStatement

  /**
   * Used by setBoardingState. It deletes at most one row per execution, the newest match for a
   * stop and state.
   */
  private val __preparedStmtOfDeleteLatestBoardingByState: SharedSQLiteStatement

  /**
   * Used by setBoardingStateIfPending. It rewrites the state and sync columns for a travelPlanId.
   */
  private val __preparedStmtOfUpdateBoardingStateIfUnsynced: SharedSQLiteStatement

  /**
   * Used by updateSyncState. It changes the syncState column and nothing else.
   */
  private val __preparedStmtOfUpdateSyncStateByTravel: SharedSQLiteStatement

  /**
   * Each statement object is created once here and then reused by every call of its method. A
   * method acquires the object, binds its arguments and releases it when done, so concurrent calls
   * never share bound arguments.
   */
  init {
    this.__db = `database`
    // Binds entity fields to positions 1 to 15 in exactly the column order of the INSERT below.
    // Adding or reordering a column needs the SQL list, the bind calls and the cursor readers
    // changed together.
    this.__insertAdapterOfBoardingEntity = object : EntityInsertionAdapter<BoardingEntity>(`database`)
        {
      // Under OR REPLACE, a conflict on the key makes SQLite delete the old row and insert this
      // one. nullif(?, 0) stores an id of 0 as NULL, which on an integer primary key lets SQLite
      // choose the next rowid. For example, an entity with id 0 might be stored as id 12, while an
      // entity with id 7 replaces row 7.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `boarding` (`id`,`journeyVehicleId`,`boardedAt`,`unBoardedAt`,`boardedTime`,`unBoardedTime`,`journeyVehicleStopId`,`travelPlanId`,`riderId`,`boardingState`,`timestamp`,`boardingType`,`syncState`,`boardType`,`unboardType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Nullable properties bind SQL NULL, and enums bind their constant names through the
      // *ToString helpers. A position mismatch here would still run but would write values into
      // the wrong columns.
      public override fun bind(statement: SupportSQLiteStatement, entity: BoardingEntity) {
        // The id is bound as given. The nullif in the SQL, not this code, turns 0 into NULL.
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.journeyVehicleId)
        // Every nullable text column follows this pattern. A Kotlin null becomes SQL NULL, so IS
        // NULL checks such as the one in observeBoardings work on it.
        val _tmpBoardedAt: String? = entity.boardedAt
        if (_tmpBoardedAt == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpBoardedAt)
        }
        val _tmpUnBoardedAt: String? = entity.unBoardedAt
        if (_tmpUnBoardedAt == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpUnBoardedAt)
        }
        val _tmpBoardedTime: String? = entity.boardedTime
        if (_tmpBoardedTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpBoardedTime)
        }
        val _tmpUnBoardedTime: String? = entity.unBoardedTime
        if (_tmpUnBoardedTime == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpUnBoardedTime)
        }
        // The stop id is non-null and always bound as text. Because it is never NULL, the `!=`
        // filter in observeBoardingsForTrip can match rows from every other stop.
        statement.bindString(7, entity.journeyVehicleStopId)
        val _tmpTravelPlanId: String? = entity.travelPlanId
        if (_tmpTravelPlanId == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpTravelPlanId)
        }
        val _tmpRiderId: String? = entity.riderId
        if (_tmpRiderId == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpRiderId)
        }
        // The state is stored as its constant name, for example BoardingState.BOARDING is written
        // as "BOARDING". toBoardingState turns that text back into the enum when a row is read.
        val _tmp: String = boardingStateToString(entity.boardingState)
        statement.bindString(10, _tmp)
        // The timestamp is stored as a 64-bit integer and read back with getLong, with no
        // conversion in between.
        statement.bindLong(11, entity.timestamp)
        val _tmp_1: String = boardingTypeToString(entity.boardingType)
        statement.bindString(12, _tmp_1)
        val _tmp_2: String = syncStateToString(entity.syncState)
        statement.bindString(13, _tmp_2)
        // boardType and unboardType are optional. NULL stays distinct from the three
        // BoardUnboardType names, and the readers check isNull before converting.
        val _tmpBoardType: BoardUnboardType? = entity.boardType
        if (_tmpBoardType == null) {
          statement.bindNull(14)
        } else {
          val _tmp_3: String =
              boardUnboardTypeToString(_tmpBoardType)
          statement.bindString(14, _tmp_3)
        }
        val _tmpUnboardType: BoardUnboardType? = entity.unboardType
        if (_tmpUnboardType == null) {
          statement.bindNull(15)
        } else {
          val _tmp_4: String =
              boardUnboardTypeToString(_tmpUnboardType)
          statement.bindString(15, _tmp_4)
        }
      }
    }
    object : EntityInsertionAdapter<BoardingEntity>(`database`) {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `boarding` (`id`,`journeyVehicleId`,`boardedAt`,`unBoardedAt`,`boardedTime`,`unBoardedTime`,`journeyVehicleStopId`,`travelPlanId`,`riderId`,`boardingState`,`timestamp`,`boardingType`,`syncState`,`boardType`,`unboardType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement, entity: BoardingEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.journeyVehicleId)
        val _tmpBoardedAt: String? = entity.boardedAt
        if (_tmpBoardedAt == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpBoardedAt)
        }
        val _tmpUnBoardedAt: String? = entity.unBoardedAt
        if (_tmpUnBoardedAt == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpUnBoardedAt)
        }
        val _tmpBoardedTime: String? = entity.boardedTime
        if (_tmpBoardedTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpBoardedTime)
        }
        val _tmpUnBoardedTime: String? = entity.unBoardedTime
        if (_tmpUnBoardedTime == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpUnBoardedTime)
        }
        statement.bindString(7, entity.journeyVehicleStopId)
        val _tmpTravelPlanId: String? = entity.travelPlanId
        if (_tmpTravelPlanId == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpTravelPlanId)
        }
        val _tmpRiderId: String? = entity.riderId
        if (_tmpRiderId == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpRiderId)
        }
        val _tmp: String = boardingStateToString(entity.boardingState)
        statement.bindString(10, _tmp)
        statement.bindLong(11, entity.timestamp)
        val _tmp_1: String = boardingTypeToString(entity.boardingType)
        statement.bindString(12, _tmp_1)
        val _tmp_2: String = syncStateToString(entity.syncState)
        statement.bindString(13, _tmp_2)
        val _tmpBoardType: BoardUnboardType? = entity.boardType
        if (_tmpBoardType == null) {
          statement.bindNull(14)
        } else {
          val _tmp_3: String =
              boardUnboardTypeToString(_tmpBoardType)
          statement.bindString(14, _tmp_3)
        }
        val _tmpUnboardType: BoardUnboardType? = entity.unboardType
        if (_tmpUnboardType == null) {
          statement.bindNull(15)
        } else {
          val _tmp_4: String =
              boardUnboardTypeToString(_tmpUnboardType)
          statement.bindString(15, _tmp_4)
        }
      }
    }
    object : EntityDeletionOrUpdateAdapter<BoardingEntity>(`database`)
        {
      public override fun createQuery(): String = "DELETE FROM `boarding` WHERE `id` = ?"

      public override fun bind(statement: SupportSQLiteStatement, entity: BoardingEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    // Deletes every row with this journeyVehicleId, whatever its state or sync state. If no row
    // matches, nothing is deleted and no error is raised.
    this.__preparedStmtOfDeleteByVehicle = object : SharedSQLiteStatement(`database`) {
      public override fun createQuery(): String = "DELETE FROM boarding WHERE journeyVehicleId = ?"
    }
    // Sets five columns on every row whose travelPlanId equals the bound value. Rows whose
    // travelPlanId is NULL never match `=`, so they are never updated by this statement.
    this.__preparedStmtOfUpdateUnboardedNotesOnly = object : SharedSQLiteStatement(`database`) {
      public override fun createQuery(): String =
          "UPDATE boarding SET  unBoardedAt = ? , unBoardedTime = ? , journeyVehicleStopId = ? , boardingState = ? ,   syncState = ? WHERE travelPlanId = ?"
    }
    // Mirrors the unboarded statement but writes boardedAt and boardedTime. The same `=` match on
    // travelPlanId means rows with a NULL travelPlanId are skipped.
    this.__preparedStmtOfUpdateBoardedNotesOnly = object : SharedSQLiteStatement(`database`) {
      public override fun createQuery(): String =
          "UPDATE boarding SET  boardedAt = ? , boardedTime = ? , journeyVehicleStopId = ? , boardingState = ? ,   syncState = ? WHERE travelPlanId = ?"
    }
    // The subquery picks the single highest id among rows at the stop in the given state, and the
    // outer DELETE removes only that row. For example, rows 4, 9 and 11 at stop S in BOARDING lead
    // to deleting row 11 alone. If nothing matches, the subquery yields NULL, `id = NULL` is never
    // true, and nothing is deleted. The newlines and spaces in the SQL are whitespace only.
    this.__preparedStmtOfDeleteLatestBoardingByState = object : SharedSQLiteStatement(`database`) {
      public override fun createQuery(): String = "\n" +
          "        DELETE FROM boarding \n" + "        WHERE id = (\n" +
          "            SELECT id FROM boarding \n" +
          "            WHERE journeyVehicleStopId = ? \n" +
          "            AND boardingState = ?\n" +
          "            ORDER BY id DESC \n" +
          "            LIMIT 1\n" +
          "        )\n" +
          "    "
    }
    object : SharedSQLiteStatement(`database`) {
      public override fun createQuery(): String =
          "UPDATE boarding SET  boardingState = ?  WHERE journeyVehicleStopId != ? AND journeyVehicleId = ?"
    }
    // travelPlanId appears both in SET and in WHERE, and setBoardingStateIfPending binds the same
    // string to both. The stored id therefore keeps its value, and only boardingState and
    // syncState change in effect.
    this.__preparedStmtOfUpdateBoardingStateIfUnsynced = object : SharedSQLiteStatement(`database`) {
      public override fun createQuery(): String =
          "UPDATE boarding SET boardingState = ?, syncState = ?, travelPlanId = ? WHERE travelPlanId = ?"
    }
    // Changes only syncState, on every row for one travelPlanId. The boarding columns are left
    // untouched.
    this.__preparedStmtOfUpdateSyncStateByTravel = object : SharedSQLiteStatement(`database`) {
      public override fun createQuery(): String =
          "UPDATE boarding SET syncState = ? WHERE travelPlanId = ?"
    }
  }

  // Enum <-> column text conversions used by the binders and cursor readers.
  private fun boardingStateToString(_value: BoardingState): String = when (_value) {
    // The text written here must match exactly the strings that toBoardingState accepts. Otherwise
    // a row written now fails with an exception the next time any query reads it.
    BoardingState.NEUTRAL -> "NEUTRAL"
    BoardingState.BOARDING -> "BOARDING"
    BoardingState.DISEMBARKING -> "DISEMBARKING"
    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value)
  }

  /**
   * BoardingType has four stored names. Each one has a matching case in toBoardingType, so a row
   * can be written and read back.
   */
  private fun boardingTypeToString(_value: BoardingType): String = when (_value) {
    BoardingType.JUST_BOARD -> "JUST_BOARD"
    BoardingType.SCAN_TO_BOARD -> "SCAN_TO_BOARD"
    BoardingType.BOOKED -> "BOOKED"
    BoardingType.NONE -> "NONE"
    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value)
  }

  /**
   * Every sync-state write goes through this helper, and toSyncState is its exact inverse. That
   * covers updateSyncState, the two notes updates with UNSYNCED, and setBoardingStateIfPending
   * with SYNCED.
   */
  private fun syncStateToString(_value: SyncState): String = when (_value) {
    SyncState.UNSYNCED -> "UNSYNCED"
    SyncState.SYNCING -> "SYNCING"
    SyncState.SYNCED -> "SYNCED"
    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value)
  }

  /**
   * Only reached for non-null board or unboard types. A null value is bound as SQL NULL before
   * this helper would be called.
   */
  private fun boardUnboardTypeToString(_value: BoardUnboardType): String = when (_value) {
    BoardUnboardType.NFC -> "NFC"
    BoardUnboardType.QR -> "QR"
    BoardUnboardType.RIDER_LIST -> "RIDER_LIST"
    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value)
  }

  /**
   * Matching is exact and case-sensitive. Text such as "boarding" or "BOARDING " throws
   * IllegalArgumentException, which aborts the whole read and makes a running Flow fail.
   */
  private fun toBoardingState(_value: String): BoardingState = when (_value) {
    "BOARDING" -> BoardingState.BOARDING
    "NEUTRAL" -> BoardingState.NEUTRAL
    "DISEMBARKING" -> BoardingState.DISEMBARKING
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * The inverse of boardingTypeToString. Any stored text other than the four names throws.
   */
  private fun toBoardingType(_value: String): BoardingType = when (_value) {
    "JUST_BOARD" -> BoardingType.JUST_BOARD
    "SCAN_TO_BOARD" -> BoardingType.SCAN_TO_BOARD
    "NONE" -> BoardingType.NONE
    "BOOKED" -> BoardingType.BOOKED
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * The inverse of syncStateToString. The three accepted names are exactly the ones that helper
   * writes.
   */
  private fun toSyncState(_value: String): SyncState = when (_value) {
    "SYNCED" -> SyncState.SYNCED
    "SYNCING" -> SyncState.SYNCING
    "UNSYNCED" -> SyncState.UNSYNCED
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Called only after isNull has been checked, so NULL never reaches this helper. Non-null text
   * outside the three names throws.
   */
  private fun toBoardUnboardType(_value: String): BoardUnboardType = when (_value) {
    "RIDER_LIST" -> BoardUnboardType.RIDER_LIST
    "QR" -> BoardUnboardType.QR
    "NFC" -> BoardUnboardType.NFC
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Counts the rows for the vehicle that have a boardedAt value but no unBoardedAt, and emits a
   * new count after every change to `boarding`. For example, rows with (boardedAt set, unBoardedAt
   * null), (set, set) and (null, null) give 1.
   */
  public override fun observeBoardings(journeyVehicleId: String): Flow<Int?> {
    // For the non-null string bound below, `is ?` compares the same way `=` does. The two differ
    // only when NULL is on one side.
    val _sql: String =
        "SELECT COUNT(*) AS totalPassengersOnBoard  FROM boarding WHERE journeyVehicleId is ? AND boardedAt IS NOT null AND unBoardedAt IS null  "
    // The query is acquired once and stays bound for the whole life of the Flow. Every re-run
    // reuses it, which is why it is released in finalize and not in the finally block.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, journeyVehicleId)
    // The false flag means the query does not run in a transaction. The array of table names
    // decides which writes make the Flow run again, and here that is any change to `boarding`.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("boarding"), object : Callable<Int?> {
      public override fun call(): Int? {
        // The false argument means the cursor is read directly rather than copied first. The null
        // argument means no cancellation signal is attached to each run.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int?
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getInt(0)
            _result = _tmp
          } else {
            _result = 0
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The query goes back to the shared pool only when this Callable is garbage-collected. That
      // follows the end of Flow collection, so the query stays checked out while any collector is
      // active.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Runs the shared delete-by-vehicle statement inside its own transaction. The suspend call
   * returns once the delete has committed or has been rolled back.
   */
  public override suspend fun deleteBoardings(vehicleId: String): Unit {
    val __fun: Callable<Unit> = object : Callable<Unit> {
      public override fun call(): Unit {
        // The shared statement is bound before the transaction begins. The outer finally releases
        // it even if the delete throws, so the next caller can reuse the compiled statement.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByVehicle.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, vehicleId)
        try {
          // setTransactionSuccessful is reached only if executeUpdateDelete does not throw. If it
          // throws, endTransaction rolls the delete back and the exception reaches the caller.
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfDeleteByVehicle.release(_stmt)
        }
      }
    }
    // Passing true makes CoroutinesRoom run the Callable on the database's transaction dispatcher.
    // The call suspends until the Callable finishes.
    return CoroutinesRoom.execute(__db, true, __fun)
  }

  /**
   * Emits every row whose journeyVehicleStopId equals the argument, as a new list after each
   * change to `boarding`. The SQL has no ORDER BY, so the order of the list is not guaranteed.
   */
  public override fun observeBoardingsByDevice(journeyVehicleStopId: String):
      Flow<List<BoardingEntity>?> {
    val _sql: String = "SELECT * FROM boarding WHERE journeyVehicleStopId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, journeyVehicleStopId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("boarding"), object : Callable<List<BoardingEntity>?> {
      public override fun call(): List<BoardingEntity>? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column positions are looked up by name on each run. getColumnIndexOrThrow throws
          // IllegalArgumentException if the result has no column with that name.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfJourneyVehicleId: Int = getColumnIndexOrThrow(_cursor, "journeyVehicleId")
          val _cursorIndexOfBoardedAt: Int = getColumnIndexOrThrow(_cursor, "boardedAt")
          val _cursorIndexOfUnBoardedAt: Int = getColumnIndexOrThrow(_cursor, "unBoardedAt")
          val _cursorIndexOfBoardedTime: Int = getColumnIndexOrThrow(_cursor, "boardedTime")
          val _cursorIndexOfUnBoardedTime: Int = getColumnIndexOrThrow(_cursor, "unBoardedTime")
          val _cursorIndexOfJourneyVehicleStopId: Int = getColumnIndexOrThrow(_cursor, "journeyVehicleStopId")
          val _cursorIndexOfTravelPlanId: Int = getColumnIndexOrThrow(_cursor, "travelPlanId")
          val _cursorIndexOfRiderId: Int = getColumnIndexOrThrow(_cursor, "riderId")
          val _cursorIndexOfBoardingState: Int = getColumnIndexOrThrow(_cursor, "boardingState")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfBoardingType: Int = getColumnIndexOrThrow(_cursor, "boardingType")
          val _cursorIndexOfSyncState: Int = getColumnIndexOrThrow(_cursor, "syncState")
          val _cursorIndexOfBoardType: Int = getColumnIndexOrThrow(_cursor, "boardType")
          val _cursorIndexOfUnboardType: Int = getColumnIndexOrThrow(_cursor, "unboardType")
          // The list capacity is set from the row count, so the list does not need to grow while
          // it is filled.
          val _result: MutableList<BoardingEntity> =
              ArrayList<BoardingEntity>(_cursor.getCount())
          // The cursor starts before the first row, so moveToNext visits each row once. An empty
          // result returns an empty list, never null.
          while (_cursor.moveToNext()) {
            val _item: BoardingEntity
            val _tmpId: Long
            // id and timestamp are read with getLong, and non-null text columns with getString.
            // Nullable columns are checked with isNull first, so an SQL NULL becomes a Kotlin null
            // rather than being read as text.
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpJourneyVehicleId: String
            _tmpJourneyVehicleId = _cursor.getString(_cursorIndexOfJourneyVehicleId)
            val _tmpBoardedAt: String?
            if (_cursor.isNull(_cursorIndexOfBoardedAt)) {
              _tmpBoardedAt = null
            } else {
              _tmpBoardedAt = _cursor.getString(_cursorIndexOfBoardedAt)
            }
            val _tmpUnBoardedAt: String?
            if (_cursor.isNull(_cursorIndexOfUnBoardedAt)) {
              _tmpUnBoardedAt = null
            } else {
              _tmpUnBoardedAt = _cursor.getString(_cursorIndexOfUnBoardedAt)
            }
            val _tmpBoardedTime: String?
            if (_cursor.isNull(_cursorIndexOfBoardedTime)) {
              _tmpBoardedTime = null
            } else {
              _tmpBoardedTime = _cursor.getString(_cursorIndexOfBoardedTime)
            }
            val _tmpUnBoardedTime: String?
            if (_cursor.isNull(_cursorIndexOfUnBoardedTime)) {
              _tmpUnBoardedTime = null
            } else {
              _tmpUnBoardedTime = _cursor.getString(_cursorIndexOfUnBoardedTime)
            }
            val _tmpJourneyVehicleStopId: String
            _tmpJourneyVehicleStopId = _cursor.getString(_cursorIndexOfJourneyVehicleStopId)
            val _tmpTravelPlanId: String?
            if (_cursor.isNull(_cursorIndexOfTravelPlanId)) {
              _tmpTravelPlanId = null
            } else {
              _tmpTravelPlanId = _cursor.getString(_cursorIndexOfTravelPlanId)
            }
            val _tmpRiderId: String?
            if (_cursor.isNull(_cursorIndexOfRiderId)) {
              _tmpRiderId = null
            } else {
              _tmpRiderId = _cursor.getString(_cursorIndexOfRiderId)
            }
            // Enum columns are converted with the to* helpers. One unreadable value throws and
            // discards the whole list for this run.
            val _tmpBoardingState: BoardingState
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfBoardingState)
            _tmpBoardingState = toBoardingState(_tmp)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpBoardingType: BoardingType
            val _tmp_1: String
            _tmp_1 = _cursor.getString(_cursorIndexOfBoardingType)
            _tmpBoardingType = toBoardingType(_tmp_1)
            val _tmpSyncState: SyncState
            val _tmp_2: String
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncState)
            _tmpSyncState = toSyncState(_tmp_2)
            val _tmpBoardType: BoardUnboardType?
            if (_cursor.isNull(_cursorIndexOfBoardType)) {
              _tmpBoardType = null
            } else {
              val _tmp_3: String
              _tmp_3 = _cursor.getString(_cursorIndexOfBoardType)
              _tmpBoardType = toBoardUnboardType(_tmp_3)
            }
            val _tmpUnboardType: BoardUnboardType?
            if (_cursor.isNull(_cursorIndexOfUnboardType)) {
              _tmpUnboardType = null
            } else {
              val _tmp_4: String
              _tmp_4 = _cursor.getString(_cursorIndexOfUnboardType)
              _tmpUnboardType = toBoardUnboardType(_tmp_4)
            }
            // The arguments are positional and must follow BoardingEntity's constructor order.
            // Several are String? of the same type, so swapping two of them would still compile
            // but would put the data in the wrong fields.
            _item = BoardingEntity(_tmpId, _tmpJourneyVehicleId, _tmpBoardedAt, _tmpUnBoardedAt,
                _tmpBoardedTime, _tmpUnBoardedTime, _tmpJourneyVehicleStopId, _tmpTravelPlanId,
                _tmpRiderId, _tmpBoardingState, _tmpTimestamp, _tmpBoardingType, _tmpSyncState,
                _tmpBoardType, _tmpUnboardType)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Releases the query when this Callable is collected, for the same reason as in
      // observeBoardings.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Writes one entity with INSERT OR REPLACE inside its own transaction. An id of 0 gets a key
   * assigned by SQLite, while any other id replaces the row with that id. The new row id is not
   * returned to the caller.
   */
  public override suspend fun insertBoarding(entity: BoardingEntity): Unit {
    val __fun: Callable<Unit> = object : Callable<Unit> {
      public override fun call(): Unit {
        __db.beginTransaction()
        try {
          // The adapter acquires its own statement, binds the entity, executes the insert and
          // releases the statement internally.
          __insertAdapterOfBoardingEntity.insert(entity)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    }
    return CoroutinesRoom.execute(__db, true, __fun)
  }

  /**
   * Sets syncState for every row of one travelPlanId and leaves all other columns alone. A
   * travelPlanId with no rows makes the call do nothing.
   */
  public override suspend fun updateSyncState(travelPlanId: String, syncState: SyncState): Unit {
    val __fun: Callable<Unit> = object : Callable<Unit> {
      public override fun call(): Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateSyncStateByTravel.acquire()
        var _argIndex: Int = 1
        val _tmp: String
        // The enum is converted to text before binding. Position 1 is the SET value and position 2
        // is the WHERE value, in the same order they appear in the SQL.
        _tmp = syncStateToString(syncState)
        _stmt.bindString(_argIndex, _tmp)
        _argIndex = 2
        _stmt.bindString(_argIndex, travelPlanId)
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfUpdateSyncStateByTravel.release(_stmt)
        }
      }
    }
    return CoroutinesRoom.execute(__db, true, __fun)
  }

  /**
   * Every row of the travel plan is set to BOARDING and UNSYNCED, and its boarding time columns
   * and stop id are written. Passing null for boardedAt or boardedTime clears that column; it does
   * not leave the old value in place.
   */
  public override suspend fun updateBoardingNotes(
    travelPlanId: String,
    boardedAt: String?,
    boardedTime: String?,
    journeyVehicleStopId: String,
  ): Unit {
    val __fun: Callable<Unit> = object : Callable<Unit> {
      public override fun call(): Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateBoardedNotesOnly.acquire()
        var _argIndex: Int = 1
        // A null argument becomes SQL NULL, which overwrites whatever boardedAt value was stored
        // before.
        if (boardedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, boardedAt)
        }
        _argIndex = 2
        if (boardedTime == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, boardedTime)
        }
        _argIndex = 3
        _stmt.bindString(_argIndex, journeyVehicleStopId)
        _argIndex = 4
        val _tmp: String
        // State and sync state are fixed constants here, not parameters. Each call writes BOARDING
        // and UNSYNCED, even on rows that were SYNCED before.
        _tmp = boardingStateToString(BoardingState.BOARDING)
        _stmt.bindString(_argIndex, _tmp)
        _argIndex = 5
        val _tmp_1: String
        _tmp_1 = syncStateToString(SyncState.UNSYNCED)
        _stmt.bindString(_argIndex, _tmp_1)
        _argIndex = 6
        // travelPlanId binds to the last placeholder because it sits in the WHERE clause after the
        // five SET values.
        _stmt.bindString(_argIndex, travelPlanId)
        try {
          __db.beginTransaction()
          try {
            // The affected-row count is not checked. A travelPlanId with no rows makes the call
            // finish without any change or error.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfUpdateBoardedNotesOnly.release(_stmt)
        }
      }
    }
    return CoroutinesRoom.execute(__db, true, __fun)
  }

  /**
   * Matches rows whose boardedAt text is exactly equal to the argument. The comparison is string
   * equality, not an ordering, and rows with NULL boardedAt never match.
   */
  public override fun observeBoardingsSince(boardedAt: String): Flow<List<BoardingEntity>?> {
    val _sql: String = "SELECT * FROM boarding WHERE boardedAt = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The argument is bound as text. Only a boardedAt stored in the identical string form will
    // match it.
    _statement.bindString(_argIndex, boardedAt)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("boarding"), object : Callable<List<BoardingEntity>?> {
      public override fun call(): List<BoardingEntity>? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfJourneyVehicleId: Int = getColumnIndexOrThrow(_cursor, "journeyVehicleId")
          val _cursorIndexOfBoardedAt: Int = getColumnIndexOrThrow(_cursor, "boardedAt")
          val _cursorIndexOfUnBoardedAt: Int = getColumnIndexOrThrow(_cursor, "unBoardedAt")
          val _cursorIndexOfBoardedTime: Int = getColumnIndexOrThrow(_cursor, "boardedTime")
          val _cursorIndexOfUnBoardedTime: Int = getColumnIndexOrThrow(_cursor, "unBoardedTime")
          val _cursorIndexOfJourneyVehicleStopId: Int = getColumnIndexOrThrow(_cursor, "journeyVehicleStopId")
          val _cursorIndexOfTravelPlanId: Int = getColumnIndexOrThrow(_cursor, "travelPlanId")
          val _cursorIndexOfRiderId: Int = getColumnIndexOrThrow(_cursor, "riderId")
          val _cursorIndexOfBoardingState: Int = getColumnIndexOrThrow(_cursor, "boardingState")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfBoardingType: Int = getColumnIndexOrThrow(_cursor, "boardingType")
          val _cursorIndexOfSyncState: Int = getColumnIndexOrThrow(_cursor, "syncState")
          val _cursorIndexOfBoardType: Int = getColumnIndexOrThrow(_cursor, "boardType")
          val _cursorIndexOfUnboardType: Int = getColumnIndexOrThrow(_cursor, "unboardType")
          // The list is filled by the same column reads used in the other observers, so this Flow
          // emits an empty list when nothing matches.
          val _result: MutableList<BoardingEntity> =
              ArrayList<BoardingEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: BoardingEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpJourneyVehicleId: String
            _tmpJourneyVehicleId = _cursor.getString(_cursorIndexOfJourneyVehicleId)
            val _tmpBoardedAt: String?
            if (_cursor.isNull(_cursorIndexOfBoardedAt)) {
              _tmpBoardedAt = null
            } else {
              _tmpBoardedAt = _cursor.getString(_cursorIndexOfBoardedAt)
            }
            val _tmpUnBoardedAt: String?
            if (_cursor.isNull(_cursorIndexOfUnBoardedAt)) {
              _tmpUnBoardedAt = null
            } else {
              _tmpUnBoardedAt = _cursor.getString(_cursorIndexOfUnBoardedAt)
            }
            val _tmpBoardedTime: String?
            if (_cursor.isNull(_cursorIndexOfBoardedTime)) {
              _tmpBoardedTime = null
            } else {
              _tmpBoardedTime = _cursor.getString(_cursorIndexOfBoardedTime)
            }
            val _tmpUnBoardedTime: String?
            if (_cursor.isNull(_cursorIndexOfUnBoardedTime)) {
              _tmpUnBoardedTime = null
            } else {
              _tmpUnBoardedTime = _cursor.getString(_cursorIndexOfUnBoardedTime)
            }
            val _tmpJourneyVehicleStopId: String
            _tmpJourneyVehicleStopId = _cursor.getString(_cursorIndexOfJourneyVehicleStopId)
            val _tmpTravelPlanId: String?
            if (_cursor.isNull(_cursorIndexOfTravelPlanId)) {
              _tmpTravelPlanId = null
            } else {
              _tmpTravelPlanId = _cursor.getString(_cursorIndexOfTravelPlanId)
            }
            val _tmpRiderId: String?
            if (_cursor.isNull(_cursorIndexOfRiderId)) {
              _tmpRiderId = null
            } else {
              _tmpRiderId = _cursor.getString(_cursorIndexOfRiderId)
            }
            val _tmpBoardingState: BoardingState
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfBoardingState)
            // A stored state that is none of the three names throws here. That ends the Flow with
            // an exception rather than skipping the row.
            _tmpBoardingState = toBoardingState(_tmp)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpBoardingType: BoardingType
            val _tmp_1: String
            _tmp_1 = _cursor.getString(_cursorIndexOfBoardingType)
            _tmpBoardingType = toBoardingType(_tmp_1)
            val _tmpSyncState: SyncState
            val _tmp_2: String
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncState)
            _tmpSyncState = toSyncState(_tmp_2)
            val _tmpBoardType: BoardUnboardType?
            if (_cursor.isNull(_cursorIndexOfBoardType)) {
              _tmpBoardType = null
            } else {
              val _tmp_3: String
              _tmp_3 = _cursor.getString(_cursorIndexOfBoardType)
              _tmpBoardType = toBoardUnboardType(_tmp_3)
            }
            val _tmpUnboardType: BoardUnboardType?
            if (_cursor.isNull(_cursorIndexOfUnboardType)) {
              _tmpUnboardType = null
            } else {
              val _tmp_4: String
              _tmp_4 = _cursor.getString(_cursorIndexOfUnboardType)
              _tmpUnboardType = toBoardUnboardType(_tmp_4)
            }
            _item = BoardingEntity(_tmpId, _tmpJourneyVehicleId, _tmpBoardedAt, _tmpUnBoardedAt,
                _tmpBoardedTime, _tmpUnBoardedTime, _tmpJourneyVehicleStopId, _tmpTravelPlanId,
                _tmpRiderId, _tmpBoardingState, _tmpTimestamp, _tmpBoardingType, _tmpSyncState,
                _tmpBoardType, _tmpUnboardType)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Releases the query when this Callable is collected, the same deferred release used by the
      // other observers.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Returns the number of rows that match the vehicle, the stop and the state, and makes no change
   * to the table. For example, vehicle V has two rows at stop S, one BOARDING and one NEUTRAL;
   * calling with BOARDING returns 1.
   */
  public override suspend fun updateBoardingState(
    journeyVehicleId: String,
    journeyVehicleStopId: String,
    boardingState: BoardingState,
  ): Int {
    val _sql: String = "SELECT COUNT(*) FROM boarding WHERE journeyVehicleId = ? AND journeyVehicleStopId = ? AND boardingState = ?"
    // The 3 is the number of placeholders. acquire takes a pooled RoomSQLiteQuery large enough to
    // hold three bound arguments.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, journeyVehicleId)
    _argIndex = 2
    _statement.bindString(_argIndex, journeyVehicleStopId)
    _argIndex = 3
    val _tmp: String
    // The state is bound by its stored name so that the text comparison lines up with what the
    // insert adapter wrote.
    _tmp = boardingStateToString(boardingState)
    _statement.bindString(_argIndex, _tmp)
    // The signal lets cancellation of the calling coroutine interrupt a query that is already
    // running.
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    // The false flag means this read runs without a transaction. It is a one-shot call that
    // returns a single Int.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int
          if (_cursor.moveToFirst()) {
            val _tmp_1: Int
            // COUNT(*) always returns one row, so this reads the count. No matches give 0.
            _tmp_1 = _cursor.getInt(0)
            _result = _tmp_1
          } else {
            _result = 0
          }
          return _result
        } finally {
          _cursor.close()
          // The Callable runs only once, so the finally block closes the cursor and also releases
          // the query right away, unlike the Flow observers.
          _statement.release()
        }
      }
    })
  }

  /**
   * Emits the rows whose unBoardedAt text equals the argument exactly. Rows that have not been
   * unboarded hold NULL there and never match.
   */
  public override fun observeBoardingState(unBoardedAt: String): Flow<List<BoardingEntity>?> {
    val _sql: String = "SELECT * FROM boarding WHERE unBoardedAt = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, unBoardedAt)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("boarding"), object : Callable<List<BoardingEntity>?> {
      public override fun call(): List<BoardingEntity>? {
        // Each invalidation of `boarding` makes this Callable run again with the same bound query,
        // reading a fresh cursor every time.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfJourneyVehicleId: Int = getColumnIndexOrThrow(_cursor, "journeyVehicleId")
          val _cursorIndexOfBoardedAt: Int = getColumnIndexOrThrow(_cursor, "boardedAt")
          val _cursorIndexOfUnBoardedAt: Int = getColumnIndexOrThrow(_cursor, "unBoardedAt")
          val _cursorIndexOfBoardedTime: Int = getColumnIndexOrThrow(_cursor, "boardedTime")
          val _cursorIndexOfUnBoardedTime: Int = getColumnIndexOrThrow(_cursor, "unBoardedTime")
          val _cursorIndexOfJourneyVehicleStopId: Int = getColumnIndexOrThrow(_cursor, "journeyVehicleStopId")
          val _cursorIndexOfTravelPlanId: Int = getColumnIndexOrThrow(_cursor, "travelPlanId")
          val _cursorIndexOfRiderId: Int = getColumnIndexOrThrow(_cursor, "riderId")
          val _cursorIndexOfBoardingState: Int = getColumnIndexOrThrow(_cursor, "boardingState")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfBoardingType: Int = getColumnIndexOrThrow(_cursor, "boardingType")
          val _cursorIndexOfSyncState: Int = getColumnIndexOrThrow(_cursor, "syncState")
          val _cursorIndexOfBoardType: Int = getColumnIndexOrThrow(_cursor, "boardType")
          val _cursorIndexOfUnboardType: Int = getColumnIndexOrThrow(_cursor, "unboardType")
          val _result: MutableList<BoardingEntity> =
              ArrayList<BoardingEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: BoardingEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpJourneyVehicleId: String
            _tmpJourneyVehicleId = _cursor.getString(_cursorIndexOfJourneyVehicleId)
            val _tmpBoardedAt: String?
            if (_cursor.isNull(_cursorIndexOfBoardedAt)) {
              _tmpBoardedAt = null
            } else {
              _tmpBoardedAt = _cursor.getString(_cursorIndexOfBoardedAt)
            }
            val _tmpUnBoardedAt: String?
            if (_cursor.isNull(_cursorIndexOfUnBoardedAt)) {
              _tmpUnBoardedAt = null
            } else {
              _tmpUnBoardedAt = _cursor.getString(_cursorIndexOfUnBoardedAt)
            }
            val _tmpBoardedTime: String?
            if (_cursor.isNull(_cursorIndexOfBoardedTime)) {
              _tmpBoardedTime = null
            } else {
              _tmpBoardedTime = _cursor.getString(_cursorIndexOfBoardedTime)
            }
            val _tmpUnBoardedTime: String?
            if (_cursor.isNull(_cursorIndexOfUnBoardedTime)) {
              _tmpUnBoardedTime = null
            } else {
              _tmpUnBoardedTime = _cursor.getString(_cursorIndexOfUnBoardedTime)
            }
            val _tmpJourneyVehicleStopId: String
            _tmpJourneyVehicleStopId = _cursor.getString(_cursorIndexOfJourneyVehicleStopId)
            val _tmpTravelPlanId: String?
            if (_cursor.isNull(_cursorIndexOfTravelPlanId)) {
              _tmpTravelPlanId = null
            } else {
              _tmpTravelPlanId = _cursor.getString(_cursorIndexOfTravelPlanId)
            }
            val _tmpRiderId: String?
            if (_cursor.isNull(_cursorIndexOfRiderId)) {
              _tmpRiderId = null
            } else {
              _tmpRiderId = _cursor.getString(_cursorIndexOfRiderId)
            }
            val _tmpBoardingState: BoardingState
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfBoardingState)
            _tmpBoardingState = toBoardingState(_tmp)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpBoardingType: BoardingType
            val _tmp_1: String
            _tmp_1 = _cursor.getString(_cursorIndexOfBoardingType)
            _tmpBoardingType = toBoardingType(_tmp_1)
            val _tmpSyncState: SyncState
            val _tmp_2: String
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncState)
            // The sync state is converted back with toSyncState. Text written by syncStateToString
            // always converts back to the same constant.
            _tmpSyncState = toSyncState(_tmp_2)
            val _tmpBoardType: BoardUnboardType?
            if (_cursor.isNull(_cursorIndexOfBoardType)) {
              _tmpBoardType = null
            } else {
              val _tmp_3: String
              _tmp_3 = _cursor.getString(_cursorIndexOfBoardType)
              _tmpBoardType = toBoardUnboardType(_tmp_3)
            }
            val _tmpUnboardType: BoardUnboardType?
            if (_cursor.isNull(_cursorIndexOfUnboardType)) {
              _tmpUnboardType = null
            } else {
              val _tmp_4: String
              _tmp_4 = _cursor.getString(_cursorIndexOfUnboardType)
              _tmpUnboardType = toBoardUnboardType(_tmp_4)
            }
            _item = BoardingEntity(_tmpId, _tmpJourneyVehicleId, _tmpBoardedAt, _tmpUnBoardedAt,
                _tmpBoardedTime, _tmpUnBoardedTime, _tmpJourneyVehicleStopId, _tmpTravelPlanId,
                _tmpRiderId, _tmpBoardingState, _tmpTimestamp, _tmpBoardingType, _tmpSyncState,
                _tmpBoardType, _tmpUnboardType)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Releases the query when this Callable is collected, as in the other observers.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits every row for the vehicle. The SQL has no syncState condition, so SYNCED, SYNCING and
   * UNSYNCED rows all appear in the list.
   */
  public override fun observeUnsyncedBoardings(journeyVehicleId: String):
      Flow<List<BoardingEntity>?> {
    val _sql: String = "SELECT * FROM boarding WHERE journeyVehicleId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, journeyVehicleId)
    // This Flow emits again after any write to `boarding`, including writes for other vehicles,
    // even when this vehicle's rows did not change.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("boarding"), object : Callable<List<BoardingEntity>?> {
      public override fun call(): List<BoardingEntity>? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfJourneyVehicleId: Int = getColumnIndexOrThrow(_cursor, "journeyVehicleId")
          val _cursorIndexOfBoardedAt: Int = getColumnIndexOrThrow(_cursor, "boardedAt")
          val _cursorIndexOfUnBoardedAt: Int = getColumnIndexOrThrow(_cursor, "unBoardedAt")
          val _cursorIndexOfBoardedTime: Int = getColumnIndexOrThrow(_cursor, "boardedTime")
          val _cursorIndexOfUnBoardedTime: Int = getColumnIndexOrThrow(_cursor, "unBoardedTime")
          val _cursorIndexOfJourneyVehicleStopId: Int = getColumnIndexOrThrow(_cursor, "journeyVehicleStopId")
          val _cursorIndexOfTravelPlanId: Int = getColumnIndexOrThrow(_cursor, "travelPlanId")
          val _cursorIndexOfRiderId: Int = getColumnIndexOrThrow(_cursor, "riderId")
          val _cursorIndexOfBoardingState: Int = getColumnIndexOrThrow(_cursor, "boardingState")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfBoardingType: Int = getColumnIndexOrThrow(_cursor, "boardingType")
          val _cursorIndexOfSyncState: Int = getColumnIndexOrThrow(_cursor, "syncState")
          val _cursorIndexOfBoardType: Int = getColumnIndexOrThrow(_cursor, "boardType")
          val _cursorIndexOfUnboardType: Int = getColumnIndexOrThrow(_cursor, "unboardType")
          val _result: MutableList<BoardingEntity> =
              ArrayList<BoardingEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: BoardingEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpJourneyVehicleId: String
            _tmpJourneyVehicleId = _cursor.getString(_cursorIndexOfJourneyVehicleId)
            val _tmpBoardedAt: String?
            if (_cursor.isNull(_cursorIndexOfBoardedAt)) {
              _tmpBoardedAt = null
            } else {
              _tmpBoardedAt = _cursor.getString(_cursorIndexOfBoardedAt)
            }
            val _tmpUnBoardedAt: String?
            if (_cursor.isNull(_cursorIndexOfUnBoardedAt)) {
              _tmpUnBoardedAt = null
            } else {
              _tmpUnBoardedAt = _cursor.getString(_cursorIndexOfUnBoardedAt)
            }
            val _tmpBoardedTime: String?
            if (_cursor.isNull(_cursorIndexOfBoardedTime)) {
              _tmpBoardedTime = null
            } else {
              _tmpBoardedTime = _cursor.getString(_cursorIndexOfBoardedTime)
            }
            val _tmpUnBoardedTime: String?
            if (_cursor.isNull(_cursorIndexOfUnBoardedTime)) {
              _tmpUnBoardedTime = null
            } else {
              _tmpUnBoardedTime = _cursor.getString(_cursorIndexOfUnBoardedTime)
            }
            val _tmpJourneyVehicleStopId: String
            _tmpJourneyVehicleStopId = _cursor.getString(_cursorIndexOfJourneyVehicleStopId)
            val _tmpTravelPlanId: String?
            if (_cursor.isNull(_cursorIndexOfTravelPlanId)) {
              _tmpTravelPlanId = null
            } else {
              _tmpTravelPlanId = _cursor.getString(_cursorIndexOfTravelPlanId)
            }
            val _tmpRiderId: String?
            if (_cursor.isNull(_cursorIndexOfRiderId)) {
              _tmpRiderId = null
            } else {
              _tmpRiderId = _cursor.getString(_cursorIndexOfRiderId)
            }
            val _tmpBoardingState: BoardingState
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfBoardingState)
            _tmpBoardingState = toBoardingState(_tmp)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpBoardingType: BoardingType
            val _tmp_1: String
            _tmp_1 = _cursor.getString(_cursorIndexOfBoardingType)
            _tmpBoardingType = toBoardingType(_tmp_1)
            val _tmpSyncState: SyncState
            val _tmp_2: String
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncState)
            _tmpSyncState = toSyncState(_tmp_2)
            val _tmpBoardType: BoardUnboardType?
            if (_cursor.isNull(_cursorIndexOfBoardType)) {
              _tmpBoardType = null
            } else {
              val _tmp_3: String
              _tmp_3 = _cursor.getString(_cursorIndexOfBoardType)
              _tmpBoardType = toBoardUnboardType(_tmp_3)
            }
            val _tmpUnboardType: BoardUnboardType?
            if (_cursor.isNull(_cursorIndexOfUnboardType)) {
              _tmpUnboardType = null
            } else {
              val _tmp_4: String
              _tmp_4 = _cursor.getString(_cursorIndexOfUnboardType)
              _tmpUnboardType = toBoardUnboardType(_tmp_4)
            }
            _item = BoardingEntity(_tmpId, _tmpJourneyVehicleId, _tmpBoardedAt, _tmpUnBoardedAt,
                _tmpBoardedTime, _tmpUnBoardedTime, _tmpJourneyVehicleStopId, _tmpTravelPlanId,
                _tmpRiderId, _tmpBoardingState, _tmpTimestamp, _tmpBoardingType, _tmpSyncState,
                _tmpBoardType, _tmpUnboardType)
            _result.add(_item)
          }
          // Returns the rows in the order SQLite yielded them. The query has no ORDER BY, so
          // callers cannot rely on any ordering.
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Releases the query when this Callable is collected, as in the other observers.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Deletes the newest row (highest id) at journeyVehicleStopId that is in the given state, and
   * updates no row. At most one row is removed per call, so removing three matching rows takes
   * three calls.
   */
  public override suspend fun setBoardingState(journeyVehicleStopId: String, state: BoardingState):
      Unit {
    val __fun: Callable<Unit> = object : Callable<Unit> {
      public override fun call(): Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteLatestBoardingByState.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, journeyVehicleStopId)
        _argIndex = 2
        val _tmp: String
        // The state is bound as its stored name so the subquery's text comparison matches the
        // stored values.
        _tmp = boardingStateToString(state)
        _stmt.bindString(_argIndex, _tmp)
        try {
          __db.beginTransaction()
          try {
            // executeUpdateDelete returns 0 or 1 here because of the LIMIT 1 subquery. That result
            // is not passed back to the caller.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfDeleteLatestBoardingByState.release(_stmt)
        }
      }
    }
    return CoroutinesRoom.execute(__db, true, __fun)
  }

  /**
   * Sets boardingState to the given state and syncState to SYNCED on every row with this
   * travelPlanId. The SQL has no condition on the current sync state, so rows that are already
   * SYNCED are written too.
   */
  public override suspend fun setBoardingStateIfPending(travelPlanId: String,
      state: BoardingState): Unit {
    val __fun: Callable<Unit> = object : Callable<Unit> {
      public override fun call(): Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateBoardingStateIfUnsynced.acquire()
        var _argIndex: Int = 1
        val _tmp: String
        _tmp = boardingStateToString(state)
        _stmt.bindString(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: String
        // SYNCED is a fixed constant here. updateBoardingNotes and updateBoardingUnboardLocation
        // write UNSYNCED instead.
        _tmp_1 = syncStateToString(SyncState.SYNCED)
        _stmt.bindString(_argIndex, _tmp_1)
        _argIndex = 3
        // Positions 3 and 4 both receive travelPlanId. Position 3 is the SET value and position 4
        // is the WHERE value, so the stored id stays the same.
        _stmt.bindString(_argIndex, travelPlanId)
        _argIndex = 4
        _stmt.bindString(_argIndex, travelPlanId)
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfUpdateBoardingStateIfUnsynced.release(_stmt)
        }
      }
    }
    return CoroutinesRoom.execute(__db, true, __fun)
  }

  /**
   * Writes unBoardedAt, unBoardedTime and the stop id, and sets DISEMBARKING and UNSYNCED, on
   * every row of the travel plan. Once unBoardedAt is non-null, the row drops out of the count
   * emitted by observeBoardings.
   */
  public override suspend fun updateBoardingUnboardLocation(
    travelPlanId: String,
    unBoardedAt: String?,
    unBoardedTime: String?,
    journeyVehicleStopId: String,
  ): Unit {
    val __fun: Callable<Unit> = object : Callable<Unit> {
      public override fun call(): Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateUnboardedNotesOnly.acquire()
        var _argIndex: Int = 1
        // A null argument becomes SQL NULL and clears unBoardedAt. A cleared row counts as on
        // board again in observeBoardings if its boardedAt is set.
        if (unBoardedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, unBoardedAt)
        }
        _argIndex = 2
        if (unBoardedTime == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, unBoardedTime)
        }
        _argIndex = 3
        _stmt.bindString(_argIndex, journeyVehicleStopId)
        _argIndex = 4
        val _tmp: String
        // DISEMBARKING and UNSYNCED are constants here. Callers cannot choose another state or
        // sync value through this method.
        _tmp = boardingStateToString(BoardingState.DISEMBARKING)
        _stmt.bindString(_argIndex, _tmp)
        _argIndex = 5
        val _tmp_1: String
        _tmp_1 = syncStateToString(SyncState.UNSYNCED)
        _stmt.bindString(_argIndex, _tmp_1)
        _argIndex = 6
        // travelPlanId binds last because it belongs to the WHERE clause, after the five SET
        // placeholders.
        _stmt.bindString(_argIndex, travelPlanId)
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfUpdateUnboardedNotesOnly.release(_stmt)
        }
      }
    }
    return CoroutinesRoom.execute(__db, true, __fun)
  }

  /**
   * Returns one full row for the travel plan, or null if none exists. The SQL has no ORDER BY or
   * LIMIT, so if several rows match, this returns whichever one SQLite yields first and ignores
   * the rest.
   */
  public override suspend fun getBoardingCount(travelPlanId: String): BoardingEntity? {
    val _sql: String = "SELECT * FROM boarding WHERE travelPlanId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, travelPlanId)
    // Attaching a cancellation signal lets a cancelled caller abort the read before the row is
    // built.
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<BoardingEntity?> {
      public override fun call(): BoardingEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfJourneyVehicleId: Int = getColumnIndexOrThrow(_cursor, "journeyVehicleId")
          val _cursorIndexOfBoardedAt: Int = getColumnIndexOrThrow(_cursor, "boardedAt")
          val _cursorIndexOfUnBoardedAt: Int = getColumnIndexOrThrow(_cursor, "unBoardedAt")
          val _cursorIndexOfBoardedTime: Int = getColumnIndexOrThrow(_cursor, "boardedTime")
          val _cursorIndexOfUnBoardedTime: Int = getColumnIndexOrThrow(_cursor, "unBoardedTime")
          val _cursorIndexOfJourneyVehicleStopId: Int = getColumnIndexOrThrow(_cursor, "journeyVehicleStopId")
          val _cursorIndexOfTravelPlanId: Int = getColumnIndexOrThrow(_cursor, "travelPlanId")
          val _cursorIndexOfRiderId: Int = getColumnIndexOrThrow(_cursor, "riderId")
          val _cursorIndexOfBoardingState: Int = getColumnIndexOrThrow(_cursor, "boardingState")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfBoardingType: Int = getColumnIndexOrThrow(_cursor, "boardingType")
          val _cursorIndexOfSyncState: Int = getColumnIndexOrThrow(_cursor, "syncState")
          val _cursorIndexOfBoardType: Int = getColumnIndexOrThrow(_cursor, "boardType")
          val _cursorIndexOfUnboardType: Int = getColumnIndexOrThrow(_cursor, "unboardType")
          val _result: BoardingEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpJourneyVehicleId: String
            _tmpJourneyVehicleId = _cursor.getString(_cursorIndexOfJourneyVehicleId)
            val _tmpBoardedAt: String?
            if (_cursor.isNull(_cursorIndexOfBoardedAt)) {
              _tmpBoardedAt = null
            } else {
              _tmpBoardedAt = _cursor.getString(_cursorIndexOfBoardedAt)
            }
            val _tmpUnBoardedAt: String?
            if (_cursor.isNull(_cursorIndexOfUnBoardedAt)) {
              _tmpUnBoardedAt = null
            } else {
              _tmpUnBoardedAt = _cursor.getString(_cursorIndexOfUnBoardedAt)
            }
            val _tmpBoardedTime: String?
            if (_cursor.isNull(_cursorIndexOfBoardedTime)) {
              _tmpBoardedTime = null
            } else {
              _tmpBoardedTime = _cursor.getString(_cursorIndexOfBoardedTime)
            }
            val _tmpUnBoardedTime: String?
            if (_cursor.isNull(_cursorIndexOfUnBoardedTime)) {
              _tmpUnBoardedTime = null
            } else {
              _tmpUnBoardedTime = _cursor.getString(_cursorIndexOfUnBoardedTime)
            }
            val _tmpJourneyVehicleStopId: String
            _tmpJourneyVehicleStopId = _cursor.getString(_cursorIndexOfJourneyVehicleStopId)
            val _tmpTravelPlanId: String?
            if (_cursor.isNull(_cursorIndexOfTravelPlanId)) {
              _tmpTravelPlanId = null
            } else {
              _tmpTravelPlanId = _cursor.getString(_cursorIndexOfTravelPlanId)
            }
            val _tmpRiderId: String?
            if (_cursor.isNull(_cursorIndexOfRiderId)) {
              _tmpRiderId = null
            } else {
              _tmpRiderId = _cursor.getString(_cursorIndexOfRiderId)
            }
            val _tmpBoardingState: BoardingState
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfBoardingState)
            _tmpBoardingState = toBoardingState(_tmp)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpBoardingType: BoardingType
            val _tmp_1: String
            _tmp_1 = _cursor.getString(_cursorIndexOfBoardingType)
            _tmpBoardingType = toBoardingType(_tmp_1)
            val _tmpSyncState: SyncState
            val _tmp_2: String
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncState)
            _tmpSyncState = toSyncState(_tmp_2)
            val _tmpBoardType: BoardUnboardType?
            if (_cursor.isNull(_cursorIndexOfBoardType)) {
              _tmpBoardType = null
            } else {
              val _tmp_3: String
              _tmp_3 = _cursor.getString(_cursorIndexOfBoardType)
              _tmpBoardType = toBoardUnboardType(_tmp_3)
            }
            val _tmpUnboardType: BoardUnboardType?
            if (_cursor.isNull(_cursorIndexOfUnboardType)) {
              _tmpUnboardType = null
            } else {
              val _tmp_4: String
              _tmp_4 = _cursor.getString(_cursorIndexOfUnboardType)
              _tmpUnboardType = toBoardUnboardType(_tmp_4)
            }
            _result = BoardingEntity(_tmpId, _tmpJourneyVehicleId, _tmpBoardedAt, _tmpUnBoardedAt,
                _tmpBoardedTime, _tmpUnBoardedTime, _tmpJourneyVehicleStopId, _tmpTravelPlanId,
                _tmpRiderId, _tmpBoardingState, _tmpTimestamp, _tmpBoardingType, _tmpSyncState,
                _tmpBoardType, _tmpUnboardType)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // The query is released as soon as the single read finishes, so the pooled
          // RoomSQLiteQuery is reused by later calls.
          _statement.release()
        }
      }
    })
  }

  /**
   * Emits the rows for the vehicle at every stop except journeyVehicleStopId. For example, vehicle
   * V has rows at stops A, B and B; calling with stop B emits only the A row.
   */
  public override fun observeBoardingsForTrip(journeyVehicleId: String,
      journeyVehicleStopId: String): Flow<List<BoardingEntity>?> {
    val _sql: String = "SELECT * FROM boarding WHERE journeyVehicleStopId != ? AND journeyVehicleId =? "
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    // The stop id goes to placeholder 1 even though it is the second parameter, because the `!=`
    // condition comes first in the SQL.
    _statement.bindString(_argIndex, journeyVehicleStopId)
    _argIndex = 2
    _statement.bindString(_argIndex, journeyVehicleId)
    // This Flow is invalidated by any write to `boarding`, so every insert, update or delete in
    // this class makes it emit a new list.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("boarding"), object : Callable<List<BoardingEntity>?> {
      public override fun call(): List<BoardingEntity>? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfJourneyVehicleId: Int = getColumnIndexOrThrow(_cursor, "journeyVehicleId")
          val _cursorIndexOfBoardedAt: Int = getColumnIndexOrThrow(_cursor, "boardedAt")
          val _cursorIndexOfUnBoardedAt: Int = getColumnIndexOrThrow(_cursor, "unBoardedAt")
          val _cursorIndexOfBoardedTime: Int = getColumnIndexOrThrow(_cursor, "boardedTime")
          val _cursorIndexOfUnBoardedTime: Int = getColumnIndexOrThrow(_cursor, "unBoardedTime")
          val _cursorIndexOfJourneyVehicleStopId: Int = getColumnIndexOrThrow(_cursor, "journeyVehicleStopId")
          val _cursorIndexOfTravelPlanId: Int = getColumnIndexOrThrow(_cursor, "travelPlanId")
          val _cursorIndexOfRiderId: Int = getColumnIndexOrThrow(_cursor, "riderId")
          val _cursorIndexOfBoardingState: Int = getColumnIndexOrThrow(_cursor, "boardingState")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfBoardingType: Int = getColumnIndexOrThrow(_cursor, "boardingType")
          val _cursorIndexOfSyncState: Int = getColumnIndexOrThrow(_cursor, "syncState")
          val _cursorIndexOfBoardType: Int = getColumnIndexOrThrow(_cursor, "boardType")
          val _cursorIndexOfUnboardType: Int = getColumnIndexOrThrow(_cursor, "unboardType")
          val _result: MutableList<BoardingEntity> =
              ArrayList<BoardingEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: BoardingEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpJourneyVehicleId: String
            _tmpJourneyVehicleId = _cursor.getString(_cursorIndexOfJourneyVehicleId)
            val _tmpBoardedAt: String?
            if (_cursor.isNull(_cursorIndexOfBoardedAt)) {
              _tmpBoardedAt = null
            } else {
              _tmpBoardedAt = _cursor.getString(_cursorIndexOfBoardedAt)
            }
            val _tmpUnBoardedAt: String?
            if (_cursor.isNull(_cursorIndexOfUnBoardedAt)) {
              _tmpUnBoardedAt = null
            } else {
              _tmpUnBoardedAt = _cursor.getString(_cursorIndexOfUnBoardedAt)
            }
            val _tmpBoardedTime: String?
            if (_cursor.isNull(_cursorIndexOfBoardedTime)) {
              _tmpBoardedTime = null
            } else {
              _tmpBoardedTime = _cursor.getString(_cursorIndexOfBoardedTime)
            }
            val _tmpUnBoardedTime: String?
            if (_cursor.isNull(_cursorIndexOfUnBoardedTime)) {
              _tmpUnBoardedTime = null
            } else {
              _tmpUnBoardedTime = _cursor.getString(_cursorIndexOfUnBoardedTime)
            }
            val _tmpJourneyVehicleStopId: String
            _tmpJourneyVehicleStopId = _cursor.getString(_cursorIndexOfJourneyVehicleStopId)
            val _tmpTravelPlanId: String?
            if (_cursor.isNull(_cursorIndexOfTravelPlanId)) {
              _tmpTravelPlanId = null
            } else {
              _tmpTravelPlanId = _cursor.getString(_cursorIndexOfTravelPlanId)
            }
            val _tmpRiderId: String?
            if (_cursor.isNull(_cursorIndexOfRiderId)) {
              _tmpRiderId = null
            } else {
              _tmpRiderId = _cursor.getString(_cursorIndexOfRiderId)
            }
            val _tmpBoardingState: BoardingState
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfBoardingState)
            _tmpBoardingState = toBoardingState(_tmp)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpBoardingType: BoardingType
            val _tmp_1: String
            _tmp_1 = _cursor.getString(_cursorIndexOfBoardingType)
            _tmpBoardingType = toBoardingType(_tmp_1)
            val _tmpSyncState: SyncState
            val _tmp_2: String
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncState)
            _tmpSyncState = toSyncState(_tmp_2)
            val _tmpBoardType: BoardUnboardType?
            if (_cursor.isNull(_cursorIndexOfBoardType)) {
              _tmpBoardType = null
            } else {
              val _tmp_3: String
              _tmp_3 = _cursor.getString(_cursorIndexOfBoardType)
              _tmpBoardType = toBoardUnboardType(_tmp_3)
            }
            val _tmpUnboardType: BoardUnboardType?
            if (_cursor.isNull(_cursorIndexOfUnboardType)) {
              _tmpUnboardType = null
            } else {
              val _tmp_4: String
              _tmp_4 = _cursor.getString(_cursorIndexOfUnboardType)
              _tmpUnboardType = toBoardUnboardType(_tmp_4)
            }
            _item = BoardingEntity(_tmpId, _tmpJourneyVehicleId, _tmpBoardedAt, _tmpUnBoardedAt,
                _tmpBoardedTime, _tmpUnBoardedTime, _tmpJourneyVehicleStopId, _tmpTravelPlanId,
                _tmpRiderId, _tmpBoardingState, _tmpTimestamp, _tmpBoardingType, _tmpSyncState,
                _tmpBoardType, _tmpUnboardType)
            _result.add(_item)
          }
          // An empty list is returned when the vehicle has rows only at the excluded stop or no
          // rows at all.
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Releases the query when this Callable is collected, as in the other observers.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Looks up the latest row (highest id) for the rider on the vehicle and returns null if there is
   * none. It only reads; no sync state or other column is written.
   */
  public override suspend fun markBoardingSynced(journeyVehicleId: String, riderId: String):
      BoardingEntity? {
    val _sql: String = "SELECT * FROM boarding WHERE riderId =? AND journeyVehicleId =? ORDER BY id DESC LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    // riderId takes placeholder 1 and journeyVehicleId placeholder 2, the reverse of the parameter
    // order, to follow the WHERE clause.
    _statement.bindString(_argIndex, riderId)
    _argIndex = 2
    _statement.bindString(_argIndex, journeyVehicleId)
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<BoardingEntity?> {
      public override fun call(): BoardingEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfJourneyVehicleId: Int = getColumnIndexOrThrow(_cursor, "journeyVehicleId")
          val _cursorIndexOfBoardedAt: Int = getColumnIndexOrThrow(_cursor, "boardedAt")
          val _cursorIndexOfUnBoardedAt: Int = getColumnIndexOrThrow(_cursor, "unBoardedAt")
          val _cursorIndexOfBoardedTime: Int = getColumnIndexOrThrow(_cursor, "boardedTime")
          val _cursorIndexOfUnBoardedTime: Int = getColumnIndexOrThrow(_cursor, "unBoardedTime")
          val _cursorIndexOfJourneyVehicleStopId: Int = getColumnIndexOrThrow(_cursor, "journeyVehicleStopId")
          val _cursorIndexOfTravelPlanId: Int = getColumnIndexOrThrow(_cursor, "travelPlanId")
          val _cursorIndexOfRiderId: Int = getColumnIndexOrThrow(_cursor, "riderId")
          val _cursorIndexOfBoardingState: Int = getColumnIndexOrThrow(_cursor, "boardingState")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfBoardingType: Int = getColumnIndexOrThrow(_cursor, "boardingType")
          val _cursorIndexOfSyncState: Int = getColumnIndexOrThrow(_cursor, "syncState")
          val _cursorIndexOfBoardType: Int = getColumnIndexOrThrow(_cursor, "boardType")
          val _cursorIndexOfUnboardType: Int = getColumnIndexOrThrow(_cursor, "unboardType")
          val _result: BoardingEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpJourneyVehicleId: String
            _tmpJourneyVehicleId = _cursor.getString(_cursorIndexOfJourneyVehicleId)
            val _tmpBoardedAt: String?
            if (_cursor.isNull(_cursorIndexOfBoardedAt)) {
              _tmpBoardedAt = null
            } else {
              _tmpBoardedAt = _cursor.getString(_cursorIndexOfBoardedAt)
            }
            val _tmpUnBoardedAt: String?
            if (_cursor.isNull(_cursorIndexOfUnBoardedAt)) {
              _tmpUnBoardedAt = null
            } else {
              _tmpUnBoardedAt = _cursor.getString(_cursorIndexOfUnBoardedAt)
            }
            val _tmpBoardedTime: String?
            if (_cursor.isNull(_cursorIndexOfBoardedTime)) {
              _tmpBoardedTime = null
            } else {
              _tmpBoardedTime = _cursor.getString(_cursorIndexOfBoardedTime)
            }
            val _tmpUnBoardedTime: String?
            if (_cursor.isNull(_cursorIndexOfUnBoardedTime)) {
              _tmpUnBoardedTime = null
            } else {
              _tmpUnBoardedTime = _cursor.getString(_cursorIndexOfUnBoardedTime)
            }
            val _tmpJourneyVehicleStopId: String
            _tmpJourneyVehicleStopId = _cursor.getString(_cursorIndexOfJourneyVehicleStopId)
            val _tmpTravelPlanId: String?
            if (_cursor.isNull(_cursorIndexOfTravelPlanId)) {
              _tmpTravelPlanId = null
            } else {
              _tmpTravelPlanId = _cursor.getString(_cursorIndexOfTravelPlanId)
            }
            val _tmpRiderId: String?
            if (_cursor.isNull(_cursorIndexOfRiderId)) {
              _tmpRiderId = null
            } else {
              _tmpRiderId = _cursor.getString(_cursorIndexOfRiderId)
            }
            val _tmpBoardingState: BoardingState
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfBoardingState)
            _tmpBoardingState = toBoardingState(_tmp)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpBoardingType: BoardingType
            val _tmp_1: String
            _tmp_1 = _cursor.getString(_cursorIndexOfBoardingType)
            _tmpBoardingType = toBoardingType(_tmp_1)
            val _tmpSyncState: SyncState
            val _tmp_2: String
            _tmp_2 = _cursor.getString(_cursorIndexOfSyncState)
            _tmpSyncState = toSyncState(_tmp_2)
            val _tmpBoardType: BoardUnboardType?
            if (_cursor.isNull(_cursorIndexOfBoardType)) {
              _tmpBoardType = null
            } else {
              val _tmp_3: String
              _tmp_3 = _cursor.getString(_cursorIndexOfBoardType)
              _tmpBoardType = toBoardUnboardType(_tmp_3)
            }
            val _tmpUnboardType: BoardUnboardType?
            if (_cursor.isNull(_cursorIndexOfUnboardType)) {
              _tmpUnboardType = null
            } else {
              val _tmp_4: String
              _tmp_4 = _cursor.getString(_cursorIndexOfUnboardType)
              _tmpUnboardType = toBoardUnboardType(_tmp_4)
            }
            _result = BoardingEntity(_tmpId, _tmpJourneyVehicleId, _tmpBoardedAt, _tmpUnBoardedAt,
                _tmpBoardedTime, _tmpUnBoardedTime, _tmpJourneyVehicleStopId, _tmpTravelPlanId,
                _tmpRiderId, _tmpBoardingState, _tmpTimestamp, _tmpBoardingType, _tmpSyncState,
                _tmpBoardType, _tmpUnboardType)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // Releases the one-shot query after the read, whether or not a row was found.
          _statement.release()
        }
      }
    })
  }

  /**
   * withTransaction suspends until the body finishes and the transaction commits. Suspend methods
   * of this class called from that body run inside the same transaction, so an exception anywhere
   * rolls back every write made so far.
   */
  public override suspend fun addJustBoardBackupBoardings(journeyVehicleId: String, count: Int): Unit {
    // Runs the interface's own implementation inside a database transaction.
    return __db.withTransaction { super<BoardingDao>.addJustBoardBackupBoardings(journeyVehicleId, count) }
  }

}
