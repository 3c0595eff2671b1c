/*
 * Implements the request DAO over Room: each suspend method wraps one of the numbered callables
 * and hands it to CoroutinesRoom.execute with the continuation. The adapters and the shared update
 * statement are built once in the constructor and reused by every call, while each read acquires a
 * new query that the callable releases. Writes pass true as the transaction flag; reads pass false
 * with a new CancellationSignal.
 */
package co.meldelia.data.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import co.meldelia.data.model.RequestEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RequestDao_Impl implements RequestDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<RequestEntity> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<RequestEntity> deleteAdapter;
    /**
     * Shared statement: a caller takes it with acquire() and must hand it back with release(), even when
     * execution throws.
     */
    public final SharedSQLiteStatement retryCountUpdate;

    /**
     * The adapters must exist before any DAO method runs, since the callables read these fields
     * directly.
     */
    public RequestDao_Impl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new RequestDao_Impl$1(database);
        deleteAdapter = new RequestDao_Impl$2(database);
        retryCountUpdate = new RequestDao_Impl$3(database);
    }

    @Override
    public final Object insertRequest(final RequestEntity entity, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new RequestDao_Impl$4(this, entity), continuation);
    }

    @Override
    public final Object deleteRequest(final RequestEntity entity, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new RequestDao_Impl$5(this, entity), continuation);
    }

    @Override
    public final Object incrementRetryCount(final String requestId, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new RequestDao_Impl$6(this, requestId), continuation);
    }

    @Override
    public final Object getAllRequests(Continuation continuation) {
        // The query takes no arguments, hence the count of 0 passed to acquire.
        return CoroutinesRoom.execute(
            database, false, new CancellationSignal(),
            new RequestDao_Impl$7(this, RoomSQLiteQuery.acquire("SELECT * FROM request", 0)),
            continuation);
    }

    /**
     * Every stored request goes through the delete adapter, in one transaction.
     */
    @Override
    public final Object deleteAllRequests(Continuation continuation) {
        // Here RequestDao_Impl$7 is called directly rather than through execute, so the read and
        // the deletes share the transaction opened by runInTransaction; with an empty table the
        // list is empty and handleMultiple deletes nothing.
        return CoroutinesRoom.execute(database, true, () -> database.runInTransaction(() -> {
            deleteAdapter.handleMultiple((List<RequestEntity>) new RequestDao_Impl$7(this,
                    RoomSQLiteQuery.acquire("SELECT * FROM request", 0)).call());
            return Unit.INSTANCE;
        }), continuation);
    }
}
