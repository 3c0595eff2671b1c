/*
 * Stores and reads driver break records in the driver_break table through Room, mapping each row
 * to a DriverBreakEntity and back. Writes go through one insertion adapter and four reusable
 * statements built in the constructor, and each write runs inside its own transaction. All writes
 * except updateBreak are suspending calls run through CoroutinesRoom; updateBreak blocks the
 * caller's thread. Reads build a fresh RoomSQLiteQuery per call and map the cursor column by
 * column, with dates passed through the shared Converters instance and enums through the four
 * private name switches at the end. observeBreaksByState instead returns a Flow that re-runs its
 * query whenever the table changes.
 */
package co.meldelia.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.meldelia.data.db.Converters;
import co.meldelia.data.model.BreakState;
import co.meldelia.data.model.BreakSyncState;
import co.meldelia.data.model.DriverBreakEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class DriverBreakDao_Impl implements DriverBreakDao {
  /**
   * The database that every statement, query and transaction in this class runs against; the
   * adapter and all four shared statements are tied to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole DriverBreakEntity as one row; only insertBreak uses it.
   */
  private final EntityInsertionAdapter<DriverBreakEntity> __insertionAdapterOfDriverBreakEntity;

  /**
   * One converter serves both directions, Date to nullable Long on writes and back on reads, so a
   * date stored here reads back only through the same pair of methods.
   */
  private final Converters __converters = Converters.INSTANCE;

  /**
   * Shared compiled UPDATE for updateBreak; every acquire() must be paired with a release() so the
   * next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBreak;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Writes startSyncState only, and only markBreakSynced uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStartSync;

  /**
   * Writes endSyncState only, and only updateBreakSyncState uses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEndSync;

  /**
   * Only builds the adapter and statement holders; no SQL runs here, so constructing the DAO does
   * not touch the table.
   */
  public DriverBreakDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDriverBreakEntity = new EntityInsertionAdapter<DriverBreakEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert whose key collides with an existing row deletes that row and
        // writes the new one instead of failing, so insertBreak also serves as a full overwrite of
        // a break.
        return "INSERT OR REPLACE INTO `driver_break` (`breakId`,`journeyVehicleId`,`driverId`,`startDate`,`endDate`,`breakState`,`startSyncState`,`endSyncState`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverBreakEntity value) {
        // Placeholders are positional, so indexes 1 to 8 must follow the column list above in
        // order; the three ids go to bindString as they are and must be non-null.
        stmt.bindString(1, value.getBreakId());
        stmt.bindString(2, value.getJourneyVehicleId());
        stmt.bindString(3, value.getDriverId());
        // A null from the converter becomes SQL NULL rather than a number; the readers reject a
        // NULL startDate but accept a NULL endDate.
        final Long _tmp = __converters.dateToTimestamp(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1 = __converters.dateToTimestamp(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // Enums are stored by fixed name strings, for example BreakState.ENDED as "ENDED", and the
        // read path turns them back through the matching stringToEnum switch.
        stmt.bindString(6, __BreakState_enumToString(value.getBreakState()));
        stmt.bindString(7, __BreakSyncState_enumToString(value.getStartSyncState()));
        stmt.bindString(8, __BreakSyncState_enumToString(value.getEndSyncState()));
      }
    };
    this.__preparedStmtOfUpdateBreak = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the state, end date and end sync state of the row matched by both journeyVehicleId
        // and breakId, and leaves startDate and startSyncState as they were.
        final String _query = "UPDATE driver_break SET breakState = ?, endDate = ?,  endSyncState = ? WHERE journeyVehicleId = ? AND driver_break.breakId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM driver_break";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStartSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement and the one below match rows on driverId and breakId, unlike the UPDATE
        // above, which matches on journeyVehicleId.
        final String _query = "UPDATE driver_break SET startSyncState = ? WHERE driverId = ? AND breakId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEndSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE driver_break SET endSyncState = ? WHERE driverId = ? AND breakId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertBreak(final DriverBreakEntity driverBreak,
      Continuation<? super Unit> continuation) {
    // The true flag marks the call as a transaction, so CoroutinesRoom runs it on the database's
    // transaction executor and resumes the continuation when it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if insert returns normally; if insert throws,
        // endTransaction in finally rolls the write back and the exception reaches the calling
        // coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDriverBreakEntity.insert(driverBreak);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllBreaks(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // _stmt is passed back to release() in the outer finally, so that call runs even when the delete
        // or the inner finally throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          // Empties the whole table in one transaction; an already empty table deletes nothing and
          // still commits.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateBreakSyncState(final String driverId, final String breakId,
      final BreakSyncState syncState, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // This path writes endSyncState, not startSyncState, through the statement keyed on
        // driverId and breakId; if no row matches, nothing changes and no error is raised.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEndSync.acquire();
        int _argIndex = 1;
        // Arguments are bound before the transaction opens, so a null syncState throws from the
        // enum switch before any write starts.
        _stmt.bindString(_argIndex, __BreakSyncState_enumToString(syncState));
        _argIndex = 2;
        _stmt.bindString(_argIndex, driverId);
        _argIndex = 3;
        _stmt.bindString(_argIndex, breakId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateEndSync.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object markBreakSynced(final String driverId, final String breakId,
      final BreakSyncState syncState, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same steps as updateBreakSyncState but through the startSyncState statement; for example
        // markBreakSynced("d1", "b1", SYNCED, ...) sets startSyncState to "SYNCED" on the row
        // whose driverId is d1 and breakId is b1.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStartSync.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, __BreakSyncState_enumToString(syncState));
        _argIndex = 2;
        _stmt.bindString(_argIndex, driverId);
        _argIndex = 3;
        _stmt.bindString(_argIndex, breakId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateStartSync.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Unlike the other writes this is not suspending: it runs the update on the caller's thread and
   * returns once the transaction ends.
   */
  @Override
  public void updateBreak(final String journeyVehicleId, final String breakId, final Date date,
      final BreakState state, final BreakSyncState syncState) {
    // Fails fast when called while a suspending Room transaction is active on this thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBreak.acquire();
    // Binding follows the five placeholders in order: updateBreak("jv1", "b1", d, ENDED, UNSYNCED)
    // binds "ENDED", the converter's Long for d, "UNSYNCED", then "jv1" and "b1" for the WHERE
    // clause.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, __BreakState_enumToString(state));
    _argIndex = 2;
    // A null date stores a NULL endDate, which the readers map back to a null end date.
    final Long _tmp_1 = __converters.dateToTimestamp(date);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    _stmt.bindString(_argIndex, __BreakSyncState_enumToString(syncState));
    _argIndex = 4;
    _stmt.bindString(_argIndex, journeyVehicleId);
    _argIndex = 5;
    _stmt.bindString(_argIndex, breakId);
    // The statement is returned to the shared holder in the outer finally, whether the update
    // commits or throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateBreak.release(_stmt);
    }
  }

  @Override
  public Object getPendingBreaks(Continuation<? super List<DriverBreakEntity>> continuation) {
    // There is no WHERE clause, so every row is returned regardless of state or sync flags, newest
    // startDate first.
    final String _sql = "SELECT * FROM driver_break ORDER BY startDate DESC ";
    // No arguments are bound; the query object is released in the finally below once the cursor is
    // closed, so each call acquires its own.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false marks this as a plain read outside a transaction; the CancellationSignal lets the
    // running query stop when the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<List<DriverBreakEntity>>() {
      @Override
      public List<DriverBreakEntity> call() throws Exception {
        // The cursor is closed and the query released in finally, whether mapping succeeds or
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once before the loop; a missing column throws
          // here rather than partway through the rows.
          final int _cursorIndexOfBreakId = CursorUtil.getColumnIndexOrThrow(_cursor, "breakId");
          final int _cursorIndexOfJourneyVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyVehicleId");
          final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfBreakState = CursorUtil.getColumnIndexOrThrow(_cursor, "breakState");
          final int _cursorIndexOfStartSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "startSyncState");
          final int _cursorIndexOfEndSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "endSyncState");
          // Presized to the row count; an empty table gives an empty list, never null.
          final List<DriverBreakEntity> _result = new ArrayList<DriverBreakEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DriverBreakEntity _item;
            final String _tmpBreakId = _cursor.getString(_cursorIndexOfBreakId);
            final String _tmpJourneyVehicleId = _cursor.getString(_cursorIndexOfJourneyVehicleId);
            final String _tmpDriverId = _cursor.getString(_cursorIndexOfDriverId);
            final Long _tmp;
            // The entity needs a non-null startDate: a NULL column, or a null from the converter,
            // throws IllegalStateException and aborts the whole read, so one bad row fails the
            // entire list.
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate = __converters.timestampToDate(_tmp);
            if (_tmpStartDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            // endDate is optional and is passed to the entity as null when the column is NULL.
            final Date _tmpEndDate = __converters.timestampToDate(_tmp_1);
            // Stored names go back through the switches; an unknown name throws
            // IllegalArgumentException, and a NULL column fails in the switch because Java cannot
            // switch on a null String.
            final BreakState _tmpBreakState = __BreakState_stringToEnum(_cursor.getString(_cursorIndexOfBreakState));
            final BreakSyncState _tmpStartSyncState = __BreakSyncState_stringToEnum(_cursor.getString(_cursorIndexOfStartSyncState));
            final BreakSyncState _tmpEndSyncState = __BreakSyncState_stringToEnum(_cursor.getString(_cursorIndexOfEndSyncState));
            _item = new DriverBreakEntity(_tmpBreakId,_tmpJourneyVehicleId,_tmpDriverId,_tmpStartDate,_tmpEndDate,_tmpBreakState,_tmpStartSyncState,_tmpEndSyncState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<DriverBreakEntity>> observeBreaksByState(final BreakState breakState) {
    // Unlike the one-shot reads, this query is bound once here and reused on every re-run of the
    // flow.
    final String _sql = "SELECT * FROM driver_break WHERE breakState =? ORDER BY startDate DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The state is captured when the flow is created; to watch a different state, call the method
    // again for a new flow.
    _statement.bindString(_argIndex, __BreakState_enumToString(breakState));
    // The table list makes the flow re-run the callable and emit a new list whenever driver_break
    // changes, including writes from insertBreak, updateBreak, both sync updates and
    // deleteAllBreaks.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"driver_break"}, new Callable<List<DriverBreakEntity>>() {
      @Override
      public List<DriverBreakEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBreakId = CursorUtil.getColumnIndexOrThrow(_cursor, "breakId");
          final int _cursorIndexOfJourneyVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyVehicleId");
          final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfBreakState = CursorUtil.getColumnIndexOrThrow(_cursor, "breakState");
          final int _cursorIndexOfStartSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "startSyncState");
          final int _cursorIndexOfEndSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "endSyncState");
          // Each emission is a new list; when no row has the given state the flow emits an empty
          // list rather than skipping the emission.
          final List<DriverBreakEntity> _result = new ArrayList<DriverBreakEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DriverBreakEntity _item;
            final String _tmpBreakId = _cursor.getString(_cursorIndexOfBreakId);
            final String _tmpJourneyVehicleId = _cursor.getString(_cursorIndexOfJourneyVehicleId);
            final String _tmpDriverId = _cursor.getString(_cursorIndexOfDriverId);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate = __converters.timestampToDate(_tmp_1);
            if (_tmpStartDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmpEndDate = __converters.timestampToDate(_tmp_2);
            final BreakState _tmpBreakState = __BreakState_stringToEnum(_cursor.getString(_cursorIndexOfBreakState));
            final BreakSyncState _tmpStartSyncState = __BreakSyncState_stringToEnum(_cursor.getString(_cursorIndexOfStartSyncState));
            final BreakSyncState _tmpEndSyncState = __BreakSyncState_stringToEnum(_cursor.getString(_cursorIndexOfEndSyncState));
            _item = new DriverBreakEntity(_tmpBreakId,_tmpJourneyVehicleId,_tmpDriverId,_tmpStartDate,_tmpEndDate,_tmpBreakState,_tmpStartSyncState,_tmpEndSyncState);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement has to stay alive for later
          // emissions.
          _cursor.close();
        }
      }

      // The query stays bound for the lifetime of the flow, so it is released only here.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getLatestBreakForDriver(final String journeyVehicleId, final String driverId,
      final BreakState breakState, Continuation<? super DriverBreakEntity> continuation) {
    // IN (?) with one bound value matches like breakState = ?; ORDER BY startDate DESC LIMIT 1
    // keeps only the newest match, so if STARTED rows began at t1 and at a later t2, the t2 row is
    // returned.
    final String _sql = "SELECT * FROM driver_break  WHERE breakState IN (?) AND journeyVehicleId = ? AND driverId = ? ORDER BY startDate DESC LIMIT 1";
    // Three arguments, bound in placeholder order: state name, then journeyVehicleId, then
    // driverId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __BreakState_enumToString(breakState));
    _argIndex = 2;
    _statement.bindString(_argIndex, journeyVehicleId);
    _argIndex = 3;
    _statement.bindString(_argIndex, driverId);
    return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<DriverBreakEntity>() {
      @Override
      public DriverBreakEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBreakId = CursorUtil.getColumnIndexOrThrow(_cursor, "breakId");
          final int _cursorIndexOfJourneyVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyVehicleId");
          final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfBreakState = CursorUtil.getColumnIndexOrThrow(_cursor, "breakState");
          final int _cursorIndexOfStartSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "startSyncState");
          final int _cursorIndexOfEndSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "endSyncState");
          final DriverBreakEntity _result;
          // moveToFirst is false when no row matches, and the result is then null rather than an
          // exception.
          if (_cursor.moveToFirst()) {
            final String _tmpBreakId = _cursor.getString(_cursorIndexOfBreakId);
            final String _tmpJourneyVehicleId = _cursor.getString(_cursorIndexOfJourneyVehicleId);
            final String _tmpDriverId = _cursor.getString(_cursorIndexOfDriverId);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate = __converters.timestampToDate(_tmp_1);
            if (_tmpStartDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmpEndDate = __converters.timestampToDate(_tmp_2);
            final BreakState _tmpBreakState = __BreakState_stringToEnum(_cursor.getString(_cursorIndexOfBreakState));
            final BreakSyncState _tmpStartSyncState = __BreakSyncState_stringToEnum(_cursor.getString(_cursorIndexOfStartSyncState));
            final BreakSyncState _tmpEndSyncState = __BreakSyncState_stringToEnum(_cursor.getString(_cursorIndexOfEndSyncState));
            _result = new DriverBreakEntity(_tmpBreakId,_tmpJourneyVehicleId,_tmpDriverId,_tmpStartDate,_tmpEndDate,_tmpBreakState,_tmpStartSyncState,_tmpEndSyncState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released after every call, so a second call builds and binds a new one.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLatestBreakForVehicle(final String journeyVehicleId, final BreakState breakState,
      Continuation<? super DriverBreakEntity> continuation) {
    // Same as getLatestBreakForDriver without the driverId filter, so it returns the newest break
    // in the given state for this vehicle from any driver.
    final String _sql = "SELECT * FROM driver_break  WHERE breakState IN (?) AND journeyVehicleId = ? ORDER BY startDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __BreakState_enumToString(breakState));
    _argIndex = 2;
    _statement.bindString(_argIndex, journeyVehicleId);
    return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<DriverBreakEntity>() {
      @Override
      public DriverBreakEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBreakId = CursorUtil.getColumnIndexOrThrow(_cursor, "breakId");
          final int _cursorIndexOfJourneyVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyVehicleId");
          final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfBreakState = CursorUtil.getColumnIndexOrThrow(_cursor, "breakState");
          final int _cursorIndexOfStartSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "startSyncState");
          final int _cursorIndexOfEndSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "endSyncState");
          final DriverBreakEntity _result;
          // With no matching row the continuation resumes with null, so callers must handle a
          // missing break.
          if (_cursor.moveToFirst()) {
            final String _tmpBreakId = _cursor.getString(_cursorIndexOfBreakId);
            final String _tmpJourneyVehicleId = _cursor.getString(_cursorIndexOfJourneyVehicleId);
            final String _tmpDriverId = _cursor.getString(_cursorIndexOfDriverId);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate = __converters.timestampToDate(_tmp_1);
            if (_tmpStartDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmpEndDate = __converters.timestampToDate(_tmp_2);
            final BreakState _tmpBreakState = __BreakState_stringToEnum(_cursor.getString(_cursorIndexOfBreakState));
            final BreakSyncState _tmpStartSyncState = __BreakSyncState_stringToEnum(_cursor.getString(_cursorIndexOfStartSyncState));
            final BreakSyncState _tmpEndSyncState = __BreakSyncState_stringToEnum(_cursor.getString(_cursorIndexOfEndSyncState));
            _result = new DriverBreakEntity(_tmpBreakId,_tmpJourneyVehicleId,_tmpDriverId,_tmpStartDate,_tmpEndDate,_tmpBreakState,_tmpStartSyncState,_tmpEndSyncState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * The strings written here must match the cases in __BreakState_stringToEnum, or stored rows
   * will not read back; a null value throws from the switch before any SQL runs.
   */
  private String __BreakState_enumToString(final BreakState _value) {
    switch (_value) {
      case STARTED: return "STARTED";
      case ENDED: return "ENDED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Keep these strings in step with __BreakSyncState_stringToEnum; every sync-state column in
   * insert and in all three UPDATE statements goes through this method.
   */
  private String __BreakSyncState_enumToString(final BreakSyncState _value) {
    switch (_value) {
      case SYNCED: return "SYNCED";
      case UNSYNCED: return "UNSYNCED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of __BreakState_enumToString; matching is exact and case-sensitive, so a stored
   * "started" throws IllegalArgumentException and fails the whole read.
   */
  private BreakState __BreakState_stringToEnum(final String _value) {
    switch (_value) {
      case "STARTED": return BreakState.STARTED;
      case "ENDED": return BreakState.ENDED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Inverse of __BreakSyncState_enumToString, used for both startSyncState and endSyncState on
   * every read path.
   */
  private BreakSyncState __BreakSyncState_stringToEnum(final String _value) {
    switch (_value) {
      case "SYNCED": return BreakSyncState.SYNCED;
      case "UNSYNCED": return BreakSyncState.UNSYNCED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
