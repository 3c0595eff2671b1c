package co.meldelia.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.meldelia.data.model.RequestEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the delete adapter by hand inside a transaction. It takes a statement with a() and returns
 * it with c().
 */
class RequestDao_Impl$5 implements Callable {
    public final RequestEntity entity;
    public final RequestDao_Impl dao;

    public RequestDao_Impl$5(RequestDao_Impl requestDao_Impl, RequestEntity requestEntity) {
        this.dao = requestDao_Impl;
        this.entity = requestEntity;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            this.dao.deleteAdapter.handle(this.entity);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
