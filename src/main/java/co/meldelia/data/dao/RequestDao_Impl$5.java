/*
 * Deletes one RequestEntity by id and returns Unit to the coroutine caller; begin, mark-success
 * and end follow the same order as the insert callable, so a failed delete is rolled back.
 */
package co.meldelia.data.dao;

import androidx.room.RoomDatabase;

import co.meldelia.data.model.RequestEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the delete adapter inside a transaction.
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
            // Reached only when handle() returned, so endTransaction then commits.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
