/*
 * Stores one TripCompletionEntity through the DAO's insert adapter inside an explicit transaction
 * and returns Unit for the suspend caller. Because the adapter uses OR REPLACE, an entity that
 * clashes on a unique key replaces the stored row.
 */
package co.meldelia.data.dao;

import androidx.room.RoomDatabase;

import co.meldelia.data.model.TripCompletionEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

class TripCompletionDao_Impl$3 implements Callable {
    public final TripCompletionEntity entity;
    public final TripCompletionDao_Impl dao;

    public TripCompletionDao_Impl$3(TripCompletionDao_Impl tripCompletionDao_Impl, TripCompletionEntity tripCompletionEntity) {
        this.dao = tripCompletionDao_Impl;
        this.entity = tripCompletionEntity;
    }

    @Override
    public final Object call() {
        TripCompletionDao_Impl tripCompletionDao_Impl = this.dao;
        RoomDatabase roomDatabase = tripCompletionDao_Impl.database;
        RoomDatabase roomDatabase2 = tripCompletionDao_Impl.database;
        roomDatabase.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful() is skipped, but endTransaction() in the finally still runs without it.
            this.dao.insertAdapter.insert(this.entity);
            // Without this call, endTransaction would roll back the insert even though it
            // succeeded.
            roomDatabase2.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase2.endTransaction();
        }
    }
}
