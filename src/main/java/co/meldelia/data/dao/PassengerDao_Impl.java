/*
 * Stores PassengerEntity objects as passenger rows and reads them back, pairing each one with its
 * passenger_selection row wherever a read returns PassengersWithSelection. The insert, the journey
 * delete and the two boarding updates go through CoroutinesRoom.execute and begin their
 * transaction inside the callable. Each read of passenger rebuilds entities from 21 named columns,
 * mapping 0/1 to booleans, constant names to enums and text to lists through Converters. Paired
 * reads walk the cursor twice: first to collect travelPlanIds, then, after one IN query has filled
 * an ArrayMap of selections, again to build the pairs.
 */
package co.meldelia.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.meldelia.data.api.model.BoardUnboardType;
import co.meldelia.data.api.model.SafeguardMode;
import co.meldelia.data.db.Converters;
import co.meldelia.data.model.BoardingState;
import co.meldelia.data.model.JourneyType;
import co.meldelia.data.model.PassengerEntity;
import co.meldelia.data.model.PassengerSelection;
import co.meldelia.data.model.PassengersWithSelection;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class PassengerDao_Impl implements PassengerDao {
    public final Converters __converters = Converters.INSTANCE;
    /**
     * Database behind every statement, query, transaction and Flow in this class. It is set once
     * in the constructor and shared by all methods, including the relation fetch that the paired
     * reads call.
     */
    public final RoomDatabase __db;
    /**
     * Holds the compiled INSERT OR REPLACE used by insertPassengers. Its SQL text and the order in
     * which it binds columns both live in the anonymous class built in the constructor, so a
     * schema change has to touch both places.
     */
    public final EntityInsertionAdapter<PassengerEntity> __insertionAdapterOfPassengerEntity;
    /**
     * Shared compiled DELETE used only by deleteByJourney. Each acquire() must be matched by
     * release() so that the same compiled statement can be handed out again on the next call.
     */
    public final SharedSQLiteStatement journeyDeleteStatement;

    /**
     * Wires each statement holder to __db. Every holder supplies its SQL through its own
     * createQuery() override rather than through a string stored in a field.
     */
    public PassengerDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPassengerEntity = new EntityInsertionAdapter<PassengerEntity>(__db) {
            @Override
            public final String createQuery() {
                // A row that collides with an existing one on a primary key or unique constraint
                // is replaced rather than rejected, so inserting a passenger again overwrites
                // every column of the stored row. The 21 placeholders are filled by bind() in
                // exactly the column order listed here.
                return "INSERT OR REPLACE INTO `passenger` (`travelPlanId`,`journeyVehicleId`,`userId`,`name`,`passengerTypeId`,`passengerTypeName`,`notTraveling`,`boardingVehicleStopId`,`dropOffVehicleStopId`,`boardedAt`,`unboardedAt`,`qrCode`,`riderId`,`safeguardMode`,`riderBirthDate`,`compulsoryScan`,`juniorityAgeThreshold`,`journeyType`,`linkedBadges`,`specialAttentionTags`,`specialAttentionNote`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final PassengerEntity entity) {
                statement.bindString(1, entity.getTravelPlanId());
                statement.bindString(2, entity.getJourneyVehicleId());
                statement.bindString(3, entity.getUserId());
                statement.bindString(4, entity.getName());
                statement.bindString(5, entity.getPassengerTypeId());
                statement.bindString(6, entity.getPassengerTypeName());
                // Booleans are stored as 1 or 0. Readers turn them back with getInt(...) != 0, so
                // any nonzero stored value reads as true.
                statement.bindLong(7, entity.getNotTraveling() ? 1L : 0L);
                statement.bindString(8, entity.getBoardingVehicleStopId());
                statement.bindString(9, entity.getDropOffVehicleStopId());
                final String boardedAt = entity.getBoardedAt();
                // Nullable text columns bind SQL NULL when the getter returns null. Readers check
                // isNull() before getString() on the same columns, so null survives the round
                // trip.
                if (boardedAt == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, boardedAt);
                }
                final String unboardedAt = entity.getUnboardedAt();
                if (unboardedAt == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, unboardedAt);
                }
                // getQrCodeNumber() fills the column named qrCode, and readers look that column up
                // by the name qrCode as well.
                statement.bindString(12, entity.getQrCodeNumber());
                final String riderId = entity.getRiderId();
                if (riderId == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, riderId);
                }
                final SafeguardMode safeguardMode = entity.getSafeguardMode();
                final String safeguardModeValue;
                // Stores the enum under its exact constant name, the same text
                // __SafeguardMode_stringToEnum accepts when reading. A new SafeguardMode constant
                // needs a case both here and there, or the default below throws. A null
                // safeguardMode makes the switch itself throw NullPointerException before any case
                // is tried.
                switch (safeguardMode) {
                    case NONE:
                        safeguardModeValue = "NONE";
                        break;
                    case JUNIORS:
                        safeguardModeValue = "JUNIORS";
                        break;
                    case ALL:
                        safeguardModeValue = "ALL";
                        break;
                    default:
                        // Reached only if SafeguardMode gains a constant that has no case above.
                        // The exception escapes bind() and stops the insert of this entity.
                        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + safeguardMode);
                }
                statement.bindString(14, safeguardModeValue);
                final String riderBirthDate = entity.getRiderBirthDate();
                if (riderBirthDate == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, riderBirthDate);
                }
                statement.bindLong(16, entity.getCompulsoryScan() ? 1L : 0L);
                // The threshold is bound as a long and read back with getInt(), so stored values
                // stay within int range only as long as every write comes through this adapter.
                statement.bindLong(17, entity.getJuniorityAgeThreshold());
                final JourneyType journeyType = entity.getJourneyType();
                final String journeyTypeValue;
                // Same name-based encoding as safeguardMode: OUTBOUND and RETURN are stored as
                // text, and __JourneyType_stringToEnum reverses this mapping on read.
                switch (journeyType) {
                    case OUTBOUND:
                        journeyTypeValue = "OUTBOUND";
                        break;
                    case RETURN:
                        journeyTypeValue = "RETURN";
                        break;
                    default:
                        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + journeyType);
                }
                statement.bindString(18, journeyTypeValue);
                // Both list fields are flattened into one text column each by
                // Converters.listToString and rebuilt with Converters.stringToList when the row is
                // read.
                statement.bindString(19, Converters.listToString(entity.getLinkedBadges()));
                statement.bindString(20, Converters.listToString(entity.getSpecialAttentionTags()));
                final String specialAttentionNote = entity.getSpecialAttentionNote();
                if (specialAttentionNote == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, specialAttentionNote);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<PassengerEntity>(__db) {
            @Override
            public final String createQuery() {
                return "DELETE FROM `passenger` WHERE `travelPlanId` = ?";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final PassengerEntity entity) {
                statement.bindString(1, entity.getTravelPlanId());
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public final String createQuery() {
                final String _query = "DELETE FROM passenger";
                return _query;
            }
        };
        this.journeyDeleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public final String createQuery() {
                // Removes the passengers of one journey vehicle that have no boardedAt value, so
                // rows already stamped as boarded survive the delete. The single placeholder is
                // bound by deleteByJourney.
                final String _query = "DELETE FROM passenger WHERE journeyVehicleId IS ? AND boardedAt IS NULL";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list through the INSERT OR REPLACE adapter. setTransactionSuccessful() is reached only after
     * every row is inserted, and endTransaction() sits in finally so it runs even if an insert throws part way.
     */
    @Override
    public Object insertPassengers(final List<PassengerEntity> passengers,
            final Continuation<? super Unit> $completion) {
        // The true flag selects Room's transaction dispatcher for the callable, while the
        // transaction itself is begun inside call(). An empty list still begins and commits a
        // transaction that writes nothing.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Each entity is bound and executed on the same compiled statement, so a list
                    // of 50 passengers runs the INSERT 50 times inside the one transaction; a
                    // throw on the 30th leaves the whole batch uncommitted.
                    __insertionAdapterOfPassengerEntity.insert(passengers);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public Object deleteByJourney(final String id, final Continuation<? super Unit> $completion) {
        // Suspends until the delete has committed, then resumes with Unit. The number of rows
        // removed is not reported to the caller.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement comes from journeyDeleteStatement.acquire() and goes to release(_stmt) in the
                // outer finally. That call therefore runs even when the delete or the calls around
                // it throw.
                final SupportSQLiteStatement _stmt = journeyDeleteStatement.acquire();
                int _argIndex = 1;
                // The id fills the single IS ? placeholder. Because acquire() may return a
                // statement that has run before, this bind replaces whatever argument the previous
                // call left on it.
                _stmt.bindString(_argIndex, id);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    journeyDeleteStatement.release(_stmt);
                }
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public ArrayList<PassengersWithSelection> getPassengers(final String movementId, final String qrCode) {
        // Blocking read of one journey vehicle's passengers whose qrCode matches, sorted by name,
        // each paired with its passenger_selection row or with null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM passenger WHERE journeyVehicleId = ? AND qrCode = ?  order by name ASC", 2);
        _statement.bindString(1, movementId);
        _statement.bindString(2, qrCode);
        // Fails fast when called from inside a suspending withTransaction block, since this
        // blocking read opens its own transaction on the calling thread.
        __db.assertNotSuspendingTransaction();
        // The transaction spans both the passenger query and the passenger_selection fetch, so
        // each pair is built from a single consistent state of the database.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                // Indexes are looked up by column name once, before either loop.
                // getColumnIndexOrThrow throws if SELECT * stops producing any of these 21
                // columns.
                final int _cursorIndexOfTravelPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "travelPlanId");
                final int _cursorIndexOfJourneyVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyVehicleId");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfPassengerTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerTypeId");
                final int _cursorIndexOfPassengerTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerTypeName");
                final int _cursorIndexOfNotTraveling = CursorUtil.getColumnIndexOrThrow(_cursor, "notTraveling");
                final int _cursorIndexOfBoardingVehicleStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingVehicleStopId");
                final int _cursorIndexOfDropOffVehicleStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffVehicleStopId");
                final int _cursorIndexOfBoardedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "boardedAt");
                final int _cursorIndexOfUnboardedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "unboardedAt");
                final int _cursorIndexOfQrCodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
                final int _cursorIndexOfRiderId = CursorUtil.getColumnIndexOrThrow(_cursor, "riderId");
                final int _cursorIndexOfSafeguardMode = CursorUtil.getColumnIndexOrThrow(_cursor, "safeguardMode");
                final int _cursorIndexOfRiderBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "riderBirthDate");
                final int _cursorIndexOfCompulsoryScan = CursorUtil.getColumnIndexOrThrow(_cursor, "compulsoryScan");
                final int _cursorIndexOfJuniorityAgeThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "juniorityAgeThreshold");
                final int _cursorIndexOfJourneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyType");
                final int _cursorIndexOfLinkedBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedBadges");
                final int _cursorIndexOfSpecialAttentionTags = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttentionTags");
                final int _cursorIndexOfSpecialAttentionNote = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttentionNote");
                // The map starts with capacity 0 and grows as keys are added. Every travelPlanId
                // becomes a key mapped to null, and duplicate ids collapse into one key, so the IN
                // query asks for each id only once.
                final ArrayMap<String, PassengerSelection> _collectionpassengerSelection = new ArrayMap<String, PassengerSelection>(0);
                while (_cursor.moveToNext()) {
                    _collectionpassengerSelection.put(_cursor.getString(_cursorIndexOfTravelPlanId), null);
                }
                // Rewinds to before the first row so that the second loop starts again at row 0;
                // without it the second loop would find the cursor already past the end and return
                // an empty list.
                _cursor.moveToPosition(-1);
                // Fills the map in place: keys that have a passenger_selection row get that row as
                // their value, and all other keys keep null.
                __fetchRelationshippassengerSelectionAsPassengerSelection(_collectionpassengerSelection);
                // The row count sizes the list up front. It matches the final size because the
                // loop adds exactly one item per row.
                final ArrayList<PassengersWithSelection> _result = new ArrayList<PassengersWithSelection>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // Rebuilds the entity in constructor order. Nullable columns go through
                    // isNull() first, and enum columns go through the stringToEnum helpers, which
                    // throw IllegalArgumentException on any unknown text.
                    final PassengerEntity _tmpPassenger = new PassengerEntity(_cursor.getString(_cursorIndexOfTravelPlanId),_cursor.getString(_cursorIndexOfJourneyVehicleId),_cursor.getString(_cursorIndexOfUserId),_cursor.getString(_cursorIndexOfName),_cursor.getString(_cursorIndexOfPassengerTypeId),_cursor.getString(_cursorIndexOfPassengerTypeName),_cursor.getInt(_cursorIndexOfNotTraveling) != 0,_cursor.getString(_cursorIndexOfBoardingVehicleStopId),_cursor.getString(_cursorIndexOfDropOffVehicleStopId),_cursor.isNull(_cursorIndexOfBoardedAt) ? null : _cursor.getString(_cursorIndexOfBoardedAt),_cursor.isNull(_cursorIndexOfUnboardedAt) ? null : _cursor.getString(_cursorIndexOfUnboardedAt),_cursor.getString(_cursorIndexOfQrCodeNumber),_cursor.isNull(_cursorIndexOfRiderId) ? null : _cursor.getString(_cursorIndexOfRiderId),__SafeguardMode_stringToEnum(_cursor.getString(_cursorIndexOfSafeguardMode)),_cursor.isNull(_cursorIndexOfRiderBirthDate) ? null : _cursor.getString(_cursorIndexOfRiderBirthDate),_cursor.getInt(_cursorIndexOfCompulsoryScan) != 0,_cursor.getInt(_cursorIndexOfJuniorityAgeThreshold),__JourneyType_stringToEnum(_cursor.getString(_cursorIndexOfJourneyType)),Converters.stringToList(_cursor.isNull(_cursorIndexOfLinkedBadges) ? null : _cursor.getString(_cursorIndexOfLinkedBadges)),Converters.stringToList(_cursor.getString(_cursorIndexOfSpecialAttentionTags)),_cursor.isNull(_cursorIndexOfSpecialAttentionNote) ? null : _cursor.getString(_cursorIndexOfSpecialAttentionNote));
                    // Looks up the selection by the same travelPlanId used as the key in the first
                    // pass. Example: passenger rows A and B with only A present in
                    // passenger_selection yield (A, selA) and (B, null).
                    final PassengerSelection _tmpSelection = _collectionpassengerSelection.get(_cursor.getString(_cursorIndexOfTravelPlanId));
                    final PassengersWithSelection _item = new PassengersWithSelection();
                    _item.passenger = _tmpPassenger;
                    _item.selection = _tmpSelection;
                    _result.add(_item);
                }
                // setTransactionSuccessful() is reached only once every row is mapped. An unknown enum string throws
                // IllegalArgumentException before this line, and endTransaction() still runs in the outer
                // finally.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // Runs even when mapping throws, so the cursor is closed and the pooled query is
                // returned on every exit from this block.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes journeyStopId into boardedAt for every passenger whose travelPlanId appears in ids,
     * all in a single UPDATE.
     */
    @Override
    public Object embarkPassengersFromJourney(final String journeyStopId,
            final List<String> ids, final Continuation<? super Unit> arg2) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // One placeholder is appended per id. Example: journeyStopId s1 and ids [a, b, c]
                // give IN (?,?,?), with s1 bound at index 1 and a, b and c at indexes 2, 3 and 4.
                final StringBuilder _stringBuilder = new StringBuilder("UPDATE passenger  SET boardedAt = ? WHERE travelPlanId IN (");
                StringUtil.appendPlaceholders(_stringBuilder, ids.size());
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // A null journeyStopId binds SQL NULL, which clears boardedAt on the listed rows
                // instead of setting it.
                if (journeyStopId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, journeyStopId);
                }
                // The ids start after the single boardedAt placeholder, so the SQL text and the
                // bind order have to stay in step.
                _argIndex = 2;
                for (final String _item : ids) {
                    _stmt.bindString(_argIndex, _item);
                    _argIndex++;
                }
                // Building, compiling and binding the statement all happen before the transaction
                // begins; only the UPDATE itself runs inside it.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, arg2);
    }

    /**
     * Works like embarkPassengersFromJourney but writes unboardedAt instead of boardedAt. The
     * placeholder layout and the transaction order are the same.
     */
    @Override
    public Object disembarkPassengersFromJourney(final String journeyStopId,
            final List<String> ids, final Continuation<? super Unit> arg2) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder _stringBuilder = new StringBuilder("UPDATE passenger  SET unboardedAt = ? WHERE travelPlanId IN (");
                StringUtil.appendPlaceholders(_stringBuilder, ids.size());
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // A null journeyStopId clears unboardedAt on the listed rows.
                if (journeyStopId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, journeyStopId);
                }
                _argIndex = 2;
                for (final String _item : ids) {
                    _stmt.bindString(_argIndex, _item);
                    _argIndex++;
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }, arg2);
    }

    /**
     * Emits the passengers whose drop-off stop is stopId and who are boarded but not yet
     * unboarded.
     */
    @Override
    public Flow<List<PassengerEntity>> observeSelection(final String stopId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM passenger WHERE dropOffVehicleStopId = ? AND boardedAt IS NOT NULL AND unboardedAt IS NULL", 1);
        _statement.bindString(1, stopId);
        // Only the passenger table is watched, so a change to passenger_selection alone does not
        // make this Flow emit again. The false flag means the single query runs without a
        // transaction, since there is no second query to keep consistent with it.
        return CoroutinesRoom.createFlow(__db, false, new String[] { "passenger" }, new Callable<List<PassengerEntity>>() {
            @Override
            public List<PassengerEntity> call() throws Exception {
                // Each re-run of call() queries the same bound _statement again, so only the
                // cursor is closed inside the method.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTravelPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "travelPlanId");
                    final int _cursorIndexOfJourneyVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyVehicleId");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPassengerTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerTypeId");
                    final int _cursorIndexOfPassengerTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerTypeName");
                    final int _cursorIndexOfNotTraveling = CursorUtil.getColumnIndexOrThrow(_cursor, "notTraveling");
                    final int _cursorIndexOfBoardingVehicleStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingVehicleStopId");
                    final int _cursorIndexOfDropOffVehicleStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffVehicleStopId");
                    final int _cursorIndexOfBoardedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "boardedAt");
                    final int _cursorIndexOfUnboardedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "unboardedAt");
                    final int _cursorIndexOfQrCodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
                    final int _cursorIndexOfRiderId = CursorUtil.getColumnIndexOrThrow(_cursor, "riderId");
                    final int _cursorIndexOfSafeguardMode = CursorUtil.getColumnIndexOrThrow(_cursor, "safeguardMode");
                    final int _cursorIndexOfRiderBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "riderBirthDate");
                    final int _cursorIndexOfCompulsoryScan = CursorUtil.getColumnIndexOrThrow(_cursor, "compulsoryScan");
                    final int _cursorIndexOfJuniorityAgeThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "juniorityAgeThreshold");
                    final int _cursorIndexOfJourneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyType");
                    final int _cursorIndexOfLinkedBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedBadges");
                    final int _cursorIndexOfSpecialAttentionTags = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttentionTags");
                    final int _cursorIndexOfSpecialAttentionNote = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttentionNote");
                    // An empty result yields an empty list, never null.
                    final List<PassengerEntity> _result = new ArrayList<PassengerEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PassengerEntity _item = new PassengerEntity(_cursor.getString(_cursorIndexOfTravelPlanId),_cursor.getString(_cursorIndexOfJourneyVehicleId),_cursor.getString(_cursorIndexOfUserId),_cursor.getString(_cursorIndexOfName),_cursor.getString(_cursorIndexOfPassengerTypeId),_cursor.getString(_cursorIndexOfPassengerTypeName),_cursor.getInt(_cursorIndexOfNotTraveling) != 0,_cursor.getString(_cursorIndexOfBoardingVehicleStopId),_cursor.getString(_cursorIndexOfDropOffVehicleStopId),_cursor.isNull(_cursorIndexOfBoardedAt) ? null : _cursor.getString(_cursorIndexOfBoardedAt),_cursor.isNull(_cursorIndexOfUnboardedAt) ? null : _cursor.getString(_cursorIndexOfUnboardedAt),_cursor.getString(_cursorIndexOfQrCodeNumber),_cursor.isNull(_cursorIndexOfRiderId) ? null : _cursor.getString(_cursorIndexOfRiderId),__SafeguardMode_stringToEnum(_cursor.getString(_cursorIndexOfSafeguardMode)),_cursor.isNull(_cursorIndexOfRiderBirthDate) ? null : _cursor.getString(_cursorIndexOfRiderBirthDate),_cursor.getInt(_cursorIndexOfCompulsoryScan) != 0,_cursor.getInt(_cursorIndexOfJuniorityAgeThreshold),__JourneyType_stringToEnum(_cursor.getString(_cursorIndexOfJourneyType)),Converters.stringToList(_cursor.isNull(_cursorIndexOfLinkedBadges) ? null : _cursor.getString(_cursorIndexOfLinkedBadges)),Converters.stringToList(_cursor.getString(_cursorIndexOfSpecialAttentionTags)),_cursor.isNull(_cursorIndexOfSpecialAttentionNote) ? null : _cursor.getString(_cursorIndexOfSpecialAttentionNote));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // _statement is reused every time call() re-runs, so release() waits for finalize of this
            // callable instead of a finally inside call().
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs the default implementation declared on PassengerDao inside one transaction.
     */
    @Override
    public Object updateSelection(final String passengerId, final ArrayList<PassengerEntity> ids,
            final Continuation<? super Unit> arg2) {
        // withTransaction suspends until the whole default implementation has finished. If that
        // implementation throws, none of what it wrote is committed.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> PassengerDao.DefaultImpls.updateSelection(PassengerDao_Impl.this, passengerId, ids, __cont), arg2);
    }

    /**
     * Calls the default implementation directly. Unlike updateSelection, this method does not wrap
     * it in withTransaction, so its steps are not grouped into one transaction here.
     */
    @Override
    public Object updateJourney(final String journeyId, final ArrayList<PassengerEntity> items,
            final Continuation<? super Unit> arg2) {
        return PassengerDao.DefaultImpls.updateJourney(PassengerDao_Impl.this, journeyId, items, arg2);
    }

    /**
     * Blocking read shaped like getPassengers but filtered by riderId instead of qrCode. The
     * result is sorted by name and each row is paired with its selection.
     */
    @Override
    public ArrayList<PassengersWithSelection> getSelected(final String movementId, final String riderId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM passenger WHERE journeyVehicleId = ? AND riderId = ?  order by name ASC", 2);
        _statement.bindString(1, movementId);
        _statement.bindString(2, riderId);
        // Same guard as in getPassengers: a call made inside a suspending transaction is rejected
        // before any transaction is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfTravelPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "travelPlanId");
                final int _cursorIndexOfJourneyVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyVehicleId");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfPassengerTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerTypeId");
                final int _cursorIndexOfPassengerTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerTypeName");
                final int _cursorIndexOfNotTraveling = CursorUtil.getColumnIndexOrThrow(_cursor, "notTraveling");
                final int _cursorIndexOfBoardingVehicleStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingVehicleStopId");
                final int _cursorIndexOfDropOffVehicleStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffVehicleStopId");
                final int _cursorIndexOfBoardedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "boardedAt");
                final int _cursorIndexOfUnboardedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "unboardedAt");
                final int _cursorIndexOfQrCodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
                final int _cursorIndexOfRiderId = CursorUtil.getColumnIndexOrThrow(_cursor, "riderId");
                final int _cursorIndexOfSafeguardMode = CursorUtil.getColumnIndexOrThrow(_cursor, "safeguardMode");
                final int _cursorIndexOfRiderBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "riderBirthDate");
                final int _cursorIndexOfCompulsoryScan = CursorUtil.getColumnIndexOrThrow(_cursor, "compulsoryScan");
                final int _cursorIndexOfJuniorityAgeThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "juniorityAgeThreshold");
                final int _cursorIndexOfJourneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyType");
                final int _cursorIndexOfLinkedBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedBadges");
                final int _cursorIndexOfSpecialAttentionTags = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttentionTags");
                final int _cursorIndexOfSpecialAttentionNote = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttentionNote");
                // First pass over the cursor. It collects each distinct travelPlanId with a null
                // value so that the relation fetch can fill it in.
                final ArrayMap<String, PassengerSelection> _collectionpassengerSelection = new ArrayMap<String, PassengerSelection>(0);
                while (_cursor.moveToNext()) {
                    _collectionpassengerSelection.put(_cursor.getString(_cursorIndexOfTravelPlanId), null);
                }
                // Rewinds so the building loop reads the same rows again from the top.
                _cursor.moveToPosition(-1);
                __fetchRelationshippassengerSelectionAsPassengerSelection(_collectionpassengerSelection);
                final ArrayList<PassengersWithSelection> _result = new ArrayList<PassengersWithSelection>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final PassengerEntity _tmpPassenger = new PassengerEntity(_cursor.getString(_cursorIndexOfTravelPlanId),_cursor.getString(_cursorIndexOfJourneyVehicleId),_cursor.getString(_cursorIndexOfUserId),_cursor.getString(_cursorIndexOfName),_cursor.getString(_cursorIndexOfPassengerTypeId),_cursor.getString(_cursorIndexOfPassengerTypeName),_cursor.getInt(_cursorIndexOfNotTraveling) != 0,_cursor.getString(_cursorIndexOfBoardingVehicleStopId),_cursor.getString(_cursorIndexOfDropOffVehicleStopId),_cursor.isNull(_cursorIndexOfBoardedAt) ? null : _cursor.getString(_cursorIndexOfBoardedAt),_cursor.isNull(_cursorIndexOfUnboardedAt) ? null : _cursor.getString(_cursorIndexOfUnboardedAt),_cursor.getString(_cursorIndexOfQrCodeNumber),_cursor.isNull(_cursorIndexOfRiderId) ? null : _cursor.getString(_cursorIndexOfRiderId),__SafeguardMode_stringToEnum(_cursor.getString(_cursorIndexOfSafeguardMode)),_cursor.isNull(_cursorIndexOfRiderBirthDate) ? null : _cursor.getString(_cursorIndexOfRiderBirthDate),_cursor.getInt(_cursorIndexOfCompulsoryScan) != 0,_cursor.getInt(_cursorIndexOfJuniorityAgeThreshold),__JourneyType_stringToEnum(_cursor.getString(_cursorIndexOfJourneyType)),Converters.stringToList(_cursor.isNull(_cursorIndexOfLinkedBadges) ? null : _cursor.getString(_cursorIndexOfLinkedBadges)),Converters.stringToList(_cursor.getString(_cursorIndexOfSpecialAttentionTags)),_cursor.isNull(_cursorIndexOfSpecialAttentionNote) ? null : _cursor.getString(_cursorIndexOfSpecialAttentionNote));
                    // Rows whose travelPlanId has no passenger_selection match get a null
                    // selection.
                    final PassengerSelection _tmpSelection = _collectionpassengerSelection.get(_cursor.getString(_cursorIndexOfTravelPlanId));
                    final PassengersWithSelection _item = new PassengersWithSelection();
                    _item.passenger = _tmpPassenger;
                    _item.selection = _tmpSelection;
                    _result.add(_item);
                }
                // The transaction is marked successful only after every row has been mapped, so a
                // throw while mapping ends the transaction without committing.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Suspending read of passengers whose boardedAt equals id, each paired with its selection.
     * There is no ORDER BY, so rows come back in whatever order SQLite returns them.
     */
    @Override
    public Object loadPassenger(final String id, final Continuation<? super List<PassengersWithSelection>> arg2) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM passenger WHERE boardedAt = ?", 1);
        _statement.bindString(1, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The true flag selects the transaction dispatcher, and call() then opens the transaction
        // that covers both the passenger query and the selection fetch.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<PassengersWithSelection>>() {
            @Override
            public List<PassengersWithSelection> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfTravelPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "travelPlanId");
                        final int _cursorIndexOfJourneyVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyVehicleId");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfPassengerTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerTypeId");
                        final int _cursorIndexOfPassengerTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerTypeName");
                        final int _cursorIndexOfNotTraveling = CursorUtil.getColumnIndexOrThrow(_cursor, "notTraveling");
                        final int _cursorIndexOfBoardingVehicleStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingVehicleStopId");
                        final int _cursorIndexOfDropOffVehicleStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffVehicleStopId");
                        final int _cursorIndexOfBoardedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "boardedAt");
                        final int _cursorIndexOfUnboardedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "unboardedAt");
                        final int _cursorIndexOfQrCodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
                        final int _cursorIndexOfRiderId = CursorUtil.getColumnIndexOrThrow(_cursor, "riderId");
                        final int _cursorIndexOfSafeguardMode = CursorUtil.getColumnIndexOrThrow(_cursor, "safeguardMode");
                        final int _cursorIndexOfRiderBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "riderBirthDate");
                        final int _cursorIndexOfCompulsoryScan = CursorUtil.getColumnIndexOrThrow(_cursor, "compulsoryScan");
                        final int _cursorIndexOfJuniorityAgeThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "juniorityAgeThreshold");
                        final int _cursorIndexOfJourneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyType");
                        final int _cursorIndexOfLinkedBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedBadges");
                        final int _cursorIndexOfSpecialAttentionTags = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttentionTags");
                        final int _cursorIndexOfSpecialAttentionNote = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttentionNote");
                        // Same two-pass pairing as getPassengers: collect the keys, fetch the
                        // selections, rewind, then build.
                        final ArrayMap<String, PassengerSelection> _collectionpassengerSelection = new ArrayMap<String, PassengerSelection>(0);
                        while (_cursor.moveToNext()) {
                            _collectionpassengerSelection.put(_cursor.getString(_cursorIndexOfTravelPlanId), null);
                        }
                        _cursor.moveToPosition(-1);
                        __fetchRelationshippassengerSelectionAsPassengerSelection(_collectionpassengerSelection);
                        final List<PassengersWithSelection> _result = new ArrayList<PassengersWithSelection>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final PassengersWithSelection _item;
                            final PassengerEntity _tmpPassenger = new PassengerEntity(_cursor.getString(_cursorIndexOfTravelPlanId),_cursor.getString(_cursorIndexOfJourneyVehicleId),_cursor.getString(_cursorIndexOfUserId),_cursor.getString(_cursorIndexOfName),_cursor.getString(_cursorIndexOfPassengerTypeId),_cursor.getString(_cursorIndexOfPassengerTypeName),_cursor.getInt(_cursorIndexOfNotTraveling) != 0,_cursor.getString(_cursorIndexOfBoardingVehicleStopId),_cursor.getString(_cursorIndexOfDropOffVehicleStopId),_cursor.isNull(_cursorIndexOfBoardedAt) ? null : _cursor.getString(_cursorIndexOfBoardedAt),_cursor.isNull(_cursorIndexOfUnboardedAt) ? null : _cursor.getString(_cursorIndexOfUnboardedAt),_cursor.getString(_cursorIndexOfQrCodeNumber),_cursor.isNull(_cursorIndexOfRiderId) ? null : _cursor.getString(_cursorIndexOfRiderId),__SafeguardMode_stringToEnum(_cursor.getString(_cursorIndexOfSafeguardMode)),_cursor.isNull(_cursorIndexOfRiderBirthDate) ? null : _cursor.getString(_cursorIndexOfRiderBirthDate),_cursor.getInt(_cursorIndexOfCompulsoryScan) != 0,_cursor.getInt(_cursorIndexOfJuniorityAgeThreshold),__JourneyType_stringToEnum(_cursor.getString(_cursorIndexOfJourneyType)),Converters.stringToList(_cursor.isNull(_cursorIndexOfLinkedBadges) ? null : _cursor.getString(_cursorIndexOfLinkedBadges)),Converters.stringToList(_cursor.getString(_cursorIndexOfSpecialAttentionTags)),_cursor.isNull(_cursorIndexOfSpecialAttentionNote) ? null : _cursor.getString(_cursorIndexOfSpecialAttentionNote));
                            final PassengerSelection _tmpSelection = _collectionpassengerSelection.get(_cursor.getString(_cursorIndexOfTravelPlanId));
                            _item = new PassengersWithSelection();
                            _item.passenger = _tmpPassenger;
                            _item.selection = _tmpSelection;
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        // The pooled query is returned after this single run, together with
                        // closing the cursor.
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, arg2);
    }

    /**
     * Suspending read that returns the travelPlanIds of passenger_selection rows whose
     * unboardedAtJourneyVehicleStopId equals journeyStopId.
     */
    @Override
    public Object removeJourney(final String journeyStopId,
            final Continuation<? super List<String>> arg2) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT travelPlanId FROM passenger_selection WHERE unboardedAtJourneyVehicleStopId = ?", 1);
        _statement.bindString(1, journeyStopId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        // An empty result gives an empty list rather than null.
                        final List<String> _result = new ArrayList<String>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final String _item;
                            // Column 0 is travelPlanId, the only column named by the SELECT, so no
                            // lookup by name is needed.
                            _item = _cursor.getString(0);
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, arg2);
    }

    /**
     * Emits every passenger of one journey vehicle, sorted by name and paired with selections.
     */
    @Override
    public Flow<List<PassengersWithSelection>> observePassengers(final String movementId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM passenger WHERE journeyVehicleId = ? order by name ASC", 1);
        _statement.bindString(1, movementId);
        // Both tables are watched, so changing either a passenger row or a passenger_selection row
        // triggers a fresh emission. The true flag selects the transaction dispatcher for each
        // re-run, and call() begins the transaction itself.
        return CoroutinesRoom.createFlow(__db, true, new String[] { "passenger_selection", "passenger" }, new Callable<List<PassengersWithSelection>>() {
            @Override
            public List<PassengersWithSelection> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfTravelPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "travelPlanId");
                        final int _cursorIndexOfJourneyVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyVehicleId");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfPassengerTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerTypeId");
                        final int _cursorIndexOfPassengerTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerTypeName");
                        final int _cursorIndexOfNotTraveling = CursorUtil.getColumnIndexOrThrow(_cursor, "notTraveling");
                        final int _cursorIndexOfBoardingVehicleStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingVehicleStopId");
                        final int _cursorIndexOfDropOffVehicleStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffVehicleStopId");
                        final int _cursorIndexOfBoardedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "boardedAt");
                        final int _cursorIndexOfUnboardedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "unboardedAt");
                        final int _cursorIndexOfQrCodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
                        final int _cursorIndexOfRiderId = CursorUtil.getColumnIndexOrThrow(_cursor, "riderId");
                        final int _cursorIndexOfSafeguardMode = CursorUtil.getColumnIndexOrThrow(_cursor, "safeguardMode");
                        final int _cursorIndexOfRiderBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "riderBirthDate");
                        final int _cursorIndexOfCompulsoryScan = CursorUtil.getColumnIndexOrThrow(_cursor, "compulsoryScan");
                        final int _cursorIndexOfJuniorityAgeThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "juniorityAgeThreshold");
                        final int _cursorIndexOfJourneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyType");
                        final int _cursorIndexOfLinkedBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedBadges");
                        final int _cursorIndexOfSpecialAttentionTags = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttentionTags");
                        final int _cursorIndexOfSpecialAttentionNote = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttentionNote");
                        // Rebuilt on each emission: keys are collected again from the fresh
                        // cursor, so a selection added since the last run is picked up.
                        final ArrayMap<String, PassengerSelection> _collectionpassengerSelection = new ArrayMap<String, PassengerSelection>(0);
                        while (_cursor.moveToNext()) {
                            _collectionpassengerSelection.put(_cursor.getString(_cursorIndexOfTravelPlanId), null);
                        }
                        _cursor.moveToPosition(-1);
                        __fetchRelationshippassengerSelectionAsPassengerSelection(_collectionpassengerSelection);
                        final List<PassengersWithSelection> _result = new ArrayList<PassengersWithSelection>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final PassengersWithSelection _item;
                            final PassengerEntity _tmpPassenger = new PassengerEntity(_cursor.getString(_cursorIndexOfTravelPlanId),_cursor.getString(_cursorIndexOfJourneyVehicleId),_cursor.getString(_cursorIndexOfUserId),_cursor.getString(_cursorIndexOfName),_cursor.getString(_cursorIndexOfPassengerTypeId),_cursor.getString(_cursorIndexOfPassengerTypeName),_cursor.getInt(_cursorIndexOfNotTraveling) != 0,_cursor.getString(_cursorIndexOfBoardingVehicleStopId),_cursor.getString(_cursorIndexOfDropOffVehicleStopId),_cursor.isNull(_cursorIndexOfBoardedAt) ? null : _cursor.getString(_cursorIndexOfBoardedAt),_cursor.isNull(_cursorIndexOfUnboardedAt) ? null : _cursor.getString(_cursorIndexOfUnboardedAt),_cursor.getString(_cursorIndexOfQrCodeNumber),_cursor.isNull(_cursorIndexOfRiderId) ? null : _cursor.getString(_cursorIndexOfRiderId),__SafeguardMode_stringToEnum(_cursor.getString(_cursorIndexOfSafeguardMode)),_cursor.isNull(_cursorIndexOfRiderBirthDate) ? null : _cursor.getString(_cursorIndexOfRiderBirthDate),_cursor.getInt(_cursorIndexOfCompulsoryScan) != 0,_cursor.getInt(_cursorIndexOfJuniorityAgeThreshold),__JourneyType_stringToEnum(_cursor.getString(_cursorIndexOfJourneyType)),Converters.stringToList(_cursor.isNull(_cursorIndexOfLinkedBadges) ? null : _cursor.getString(_cursorIndexOfLinkedBadges)),Converters.stringToList(_cursor.getString(_cursorIndexOfSpecialAttentionTags)),_cursor.isNull(_cursorIndexOfSpecialAttentionNote) ? null : _cursor.getString(_cursorIndexOfSpecialAttentionNote));
                            final PassengerSelection _tmpSelection = _collectionpassengerSelection.get(_cursor.getString(_cursorIndexOfTravelPlanId));
                            _item = new PassengersWithSelection();
                            _item.passenger = _tmpPassenger;
                            _item.selection = _tmpSelection;
                            _result.add(_item);
                        }
                        // Marks this emission's transaction successful only after all the pairs
                        // are built; if a row fails to map, the Flow receives the exception.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Unlike the one-shot reads, _statement is not passed to release() here, because
                        // the Flow re-runs call(). That happens in finalize below.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Suspending read of passengers whose unboardedAt equals noUnboarding, each paired with its
     * selection, in no set order.
     */
    @Override
    public Object clearPassengers(final String noUnboarding,
            final Continuation<? super List<PassengersWithSelection>> arg2) {
        // The bound value is compared with = and bound through bindString, so rows whose
        // unboardedAt is NULL never match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM passenger WHERE unboardedAt = ?", 1);
        _statement.bindString(1, noUnboarding);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<PassengersWithSelection>>() {
            @Override
            public List<PassengersWithSelection> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfTravelPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "travelPlanId");
                        final int _cursorIndexOfJourneyVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyVehicleId");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfPassengerTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerTypeId");
                        final int _cursorIndexOfPassengerTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerTypeName");
                        final int _cursorIndexOfNotTraveling = CursorUtil.getColumnIndexOrThrow(_cursor, "notTraveling");
                        final int _cursorIndexOfBoardingVehicleStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingVehicleStopId");
                        final int _cursorIndexOfDropOffVehicleStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffVehicleStopId");
                        final int _cursorIndexOfBoardedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "boardedAt");
                        final int _cursorIndexOfUnboardedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "unboardedAt");
                        final int _cursorIndexOfQrCodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
                        final int _cursorIndexOfRiderId = CursorUtil.getColumnIndexOrThrow(_cursor, "riderId");
                        final int _cursorIndexOfSafeguardMode = CursorUtil.getColumnIndexOrThrow(_cursor, "safeguardMode");
                        final int _cursorIndexOfRiderBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "riderBirthDate");
                        final int _cursorIndexOfCompulsoryScan = CursorUtil.getColumnIndexOrThrow(_cursor, "compulsoryScan");
                        final int _cursorIndexOfJuniorityAgeThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "juniorityAgeThreshold");
                        final int _cursorIndexOfJourneyType = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyType");
                        final int _cursorIndexOfLinkedBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedBadges");
                        final int _cursorIndexOfSpecialAttentionTags = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttentionTags");
                        final int _cursorIndexOfSpecialAttentionNote = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttentionNote");
                        final ArrayMap<String, PassengerSelection> _collectionpassengerSelection = new ArrayMap<String, PassengerSelection>(0);
                        while (_cursor.moveToNext()) {
                            _collectionpassengerSelection.put(_cursor.getString(_cursorIndexOfTravelPlanId), null);
                        }
                        _cursor.moveToPosition(-1);
                        __fetchRelationshippassengerSelectionAsPassengerSelection(_collectionpassengerSelection);
                        final List<PassengersWithSelection> _result = new ArrayList<PassengersWithSelection>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final PassengersWithSelection _item;
                            final PassengerEntity _tmpPassenger = new PassengerEntity(_cursor.getString(_cursorIndexOfTravelPlanId),_cursor.getString(_cursorIndexOfJourneyVehicleId),_cursor.getString(_cursorIndexOfUserId),_cursor.getString(_cursorIndexOfName),_cursor.getString(_cursorIndexOfPassengerTypeId),_cursor.getString(_cursorIndexOfPassengerTypeName),_cursor.getInt(_cursorIndexOfNotTraveling) != 0,_cursor.getString(_cursorIndexOfBoardingVehicleStopId),_cursor.getString(_cursorIndexOfDropOffVehicleStopId),_cursor.isNull(_cursorIndexOfBoardedAt) ? null : _cursor.getString(_cursorIndexOfBoardedAt),_cursor.isNull(_cursorIndexOfUnboardedAt) ? null : _cursor.getString(_cursorIndexOfUnboardedAt),_cursor.getString(_cursorIndexOfQrCodeNumber),_cursor.isNull(_cursorIndexOfRiderId) ? null : _cursor.getString(_cursorIndexOfRiderId),__SafeguardMode_stringToEnum(_cursor.getString(_cursorIndexOfSafeguardMode)),_cursor.isNull(_cursorIndexOfRiderBirthDate) ? null : _cursor.getString(_cursorIndexOfRiderBirthDate),_cursor.getInt(_cursorIndexOfCompulsoryScan) != 0,_cursor.getInt(_cursorIndexOfJuniorityAgeThreshold),__JourneyType_stringToEnum(_cursor.getString(_cursorIndexOfJourneyType)),Converters.stringToList(_cursor.isNull(_cursorIndexOfLinkedBadges) ? null : _cursor.getString(_cursorIndexOfLinkedBadges)),Converters.stringToList(_cursor.getString(_cursorIndexOfSpecialAttentionTags)),_cursor.isNull(_cursorIndexOfSpecialAttentionNote) ? null : _cursor.getString(_cursorIndexOfSpecialAttentionNote));
                            final PassengerSelection _tmpSelection = _collectionpassengerSelection.get(_cursor.getString(_cursorIndexOfTravelPlanId));
                            _item = new PassengersWithSelection();
                            _item.passenger = _tmpPassenger;
                            _item.selection = _tmpSelection;
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, arg2);
    }

    /**
     * Returns the travelPlanIds of passenger_selection rows whose boardedAtJourneyVehicleStopId
     * equals journeyStopId. The shape matches removeJourney, keyed on the boarding-stop column
     * instead of the unboarding one.
     */
    @Override
    public Object clearSelection(final String journeyStopId, final Continuation<? super List<String>> arg2) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT travelPlanId FROM passenger_selection WHERE boardedAtJourneyVehicleStopId = ?", 1);
        _statement.bindString(1, journeyStopId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final List<String> _result = new ArrayList<String>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final String _item;
                            // Reads the single selected column by position 0, as removeJourney
                            // does.
                            _item = _cursor.getString(0);
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, arg2);
    }

    /**
     * Fills _map in place. Each key is a travelPlanId, and its value becomes the matching
     * passenger_selection row, while keys with no row keep null. Callers pass a map whose keys
     * came from a passenger cursor and whose values are all null.
     */
    public final void __fetchRelationshippassengerSelectionAsPassengerSelection(
            final ArrayMap<String, PassengerSelection> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // With no keys there is no query, so an empty passenger result never builds an IN ()
        // statement.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Too many keys for a single IN (...) query
        if (_map.size() > 999) {
            // 999 is SQLite's long-standing default limit on bound parameters in one statement.
            // Larger maps are fetched in chunks, each chunk coming back through this method.
            RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
                __fetchRelationshippassengerSelectionAsPassengerSelection(map);
                return Unit.INSTANCE;
            });
            return;
        }
        // The columns are named explicitly, which fixes their positions at 0 to 6 so that they can
        // be read by index below.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `travelPlanId`,`journeyVehicleId`,`boardedAtJourneyVehicleStopId`,`unboardedAtJourneyVehicleStopId`,`state`,`timestamp`,`boardUnboardType` FROM `passenger_selection` WHERE `travelPlanId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Example: three keys give IN (?,?,?), bound at indexes 1, 2 and 3 in key-set order.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (final String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // No transaction is opened here. Each caller runs this method inside the transaction that
        // also read the passenger rows.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // The key column is found by name. If it is absent, the method returns early and every
            // value stays null.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "travelPlanId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfTravelPlanId = 0;
            final int _cursorIndexOfJourneyVehicleId = 1;
            final int _cursorIndexOfBoardedAtJourneyVehicleStopId = 2;
            final int _cursorIndexOfUnboardedAtJourneyVehicleStopId = 3;
            final int _cursorIndexOfState = 4;
            final int _cursorIndexOfTimestamp = 5;
            final int _cursorIndexOfBoardUnboardType = 6;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Rows whose travelPlanId was not among the requested keys are ignored.
                if (_map.containsKey(_tmpKey)) {
                    final String _tmpTravelPlanId;
                    _tmpTravelPlanId = _cursor.getString(_cursorIndexOfTravelPlanId);
                    final String _tmpJourneyVehicleId;
                    _tmpJourneyVehicleId = _cursor.getString(_cursorIndexOfJourneyVehicleId);
                    final String _tmpBoardedAtJourneyVehicleStopId;
                    if (_cursor.isNull(_cursorIndexOfBoardedAtJourneyVehicleStopId)) {
                        _tmpBoardedAtJourneyVehicleStopId = null;
                    } else {
                        _tmpBoardedAtJourneyVehicleStopId = _cursor.getString(_cursorIndexOfBoardedAtJourneyVehicleStopId);
                    }
                    final String _tmpUnboardedAtJourneyVehicleStopId;
                    if (_cursor.isNull(_cursorIndexOfUnboardedAtJourneyVehicleStopId)) {
                        _tmpUnboardedAtJourneyVehicleStopId = null;
                    } else {
                        _tmpUnboardedAtJourneyVehicleStopId = _cursor.getString(_cursorIndexOfUnboardedAtJourneyVehicleStopId);
                    }
                    final String _stateValue = _cursor.getString(_cursorIndexOfState);
                    final BoardingState _tmpState;
                    // BoardingState is stored by constant name. Text outside the three cases
                    // throws IllegalArgumentException, which aborts the whole read, and the
                    // caller's transaction then ends without setTransactionSuccessful().
                    switch (_stateValue) {
                        case "BOARDING":
                            _tmpState = BoardingState.BOARDING;
                            break;
                        case "NEUTRAL":
                            _tmpState = BoardingState.NEUTRAL;
                            break;
                        case "DISEMBARKING":
                            _tmpState = BoardingState.DISEMBARKING;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _stateValue);
                    }
                    final String _tmpTimestamp;
                    _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                    final String _boardUnboardTypeValue = _cursor.getString(_cursorIndexOfBoardUnboardType);
                    final BoardUnboardType _tmpBoardUnboardType;
                    // BoardUnboardType is decoded the same way: exact, case-sensitive names only.
                    switch (_boardUnboardTypeValue) {
                        case "RIDER_LIST":
                            _tmpBoardUnboardType = BoardUnboardType.RIDER_LIST;
                            break;
                        case "QR":
                            _tmpBoardUnboardType = BoardUnboardType.QR;
                            break;
                        case "NFC":
                            _tmpBoardUnboardType = BoardUnboardType.NFC;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _boardUnboardTypeValue);
                    }
                    final PassengerSelection _item_1;
                    _item_1 = new PassengerSelection(_tmpTravelPlanId,_tmpJourneyVehicleId,_tmpBoardedAtJourneyVehicleStopId,_tmpUnboardedAtJourneyVehicleStopId,_tmpState,_tmpTimestamp,_tmpBoardUnboardType);
                    // If passenger_selection holds several rows for one travelPlanId, each put
                    // overwrites the one before it, so the last row read wins.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            // Closes the cursor on every exit, including the early return taken when the key
            // column is missing.
            _cursor.close();
        }
    }

    /**
     * Reverses the JourneyType switch in the insertion adapter. It accepts exact, case-sensitive
     * constant names only and throws IllegalArgumentException on anything else; a null value makes
     * the String switch throw NullPointerException.
     */
    public static JourneyType __JourneyType_stringToEnum(final String _value) {
        switch (_value) {
            case "OUTBOUND": {
                return JourneyType.OUTBOUND;
            }
            case "RETURN": {
                return JourneyType.RETURN;
            }
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }

    /**
     * Example: JUNIORS maps to SafeguardMode.JUNIORS, while juniors throws
     * IllegalArgumentException. A null argument makes the switch throw NullPointerException.
     */
    public static SafeguardMode __SafeguardMode_stringToEnum(final String _value) {
        switch (_value) {
            case "NONE": {
                return SafeguardMode.NONE;
            }
            case "JUNIORS": {
                return SafeguardMode.JUNIORS;
            }
            case "ALL": {
                return SafeguardMode.ALL;
            }
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }
}
