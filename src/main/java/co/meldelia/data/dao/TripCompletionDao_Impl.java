/*
 * Implements the trip completion DAO over Room: inserts run TripCompletionDao_Impl$3 through
 * CoroutinesRoom.execute with the transaction flag set, and lookups bind a vehicle id into a fresh
 * query that TripCompletionDao_Impl$5 reads and releases.
 */
package co.meldelia.data.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import co.meldelia.data.model.TripCompletionEntity;

import kotlin.coroutines.Continuation;

public final class TripCompletionDao_Impl implements TripCompletionDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TripCompletionEntity> insertAdapter;

    public TripCompletionDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // The adapter gets this DAO as well as the database, while the insert callable reaches the
        // adapter through this field.
        this.insertAdapter = new TripCompletionDao_Impl$1(this, roomDatabase);
        // The delete adapter is created but not kept.
        new TripCompletionDao_Impl$2(roomDatabase);
    }

    @Override
    public final Object insertTripCompletion(final TripCompletionEntity tripCompletionEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new TripCompletionDao_Impl$3(this, tripCompletionEntity), continuation);
    }

    @Override
    public final Object getByJourneyVehicleId(String journeyVehicleId, Continuation continuation) {
        // A new query is acquired on every call with one argument slot, filled by the bindString
        // below; the result is the matching entity or null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM trip_completion WHERE journeyVehicleId = ?", 1);
        query.bindString(1, journeyVehicleId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new TripCompletionDao_Impl$5(this, query), continuation);
    }
}
