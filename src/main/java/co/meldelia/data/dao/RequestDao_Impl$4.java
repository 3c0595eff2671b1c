/*
 * Inserts one RequestEntity through the DAO's insert adapter inside an explicit transaction and
 * returns Unit, the result the Kotlin suspend caller expects. Both database locals point at the
 * same RoomDatabase, so begin and end act on one transaction.
 */
package co.meldelia.data.dao;

import androidx.room.RoomDatabase;

import co.meldelia.data.model.RequestEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

class RequestDao_Impl$4 implements Callable {
    public final RequestEntity entity;
    public final RequestDao_Impl dao;

    public RequestDao_Impl$4(RequestDao_Impl requestDao_Impl, RequestEntity requestEntity) {
        this.dao = requestDao_Impl;
        this.entity = requestEntity;
    }

    @Override
    public final Object call() {
        RequestDao_Impl requestDao_Impl = this.dao;
        RoomDatabase roomDatabase = requestDao_Impl.database;
        RoomDatabase roomDatabase2 = requestDao_Impl.database;
        roomDatabase.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful() is skipped, but endTransaction() in the finally still runs without it.
            this.dao.insertAdapter.insert(this.entity);
            // Marking success before the finally is what makes endTransaction commit instead of
            // rolling back.
            roomDatabase2.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase2.endTransaction();
        }
    }
}
