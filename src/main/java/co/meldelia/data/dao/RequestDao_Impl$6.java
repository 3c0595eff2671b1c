/*
 * Raises the retry count of the request with the given id by one, using the DAO's shared
 * statement: acquire, bind, run in a transaction, then release. Both statement locals read the
 * same field, so the release goes back to the statement that handed out the object.
 */
package co.meldelia.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class RequestDao_Impl$6 implements Callable {
    public final String requestId;
    public final RequestDao_Impl dao;

    public RequestDao_Impl$6(RequestDao_Impl requestDao_Impl, String str) {
        this.dao = requestDao_Impl;
        this.requestId = str;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement sharedSQLiteStatement = this.dao.retryCountUpdate;
        SharedSQLiteStatement sharedSQLiteStatement2 = this.dao.retryCountUpdate;
        RoomDatabase roomDatabase = this.dao.database;
        // The statement is taken and bound before the transaction starts. Because of that, the
        // outer finally must return it even if beginTransaction() or the execute throws.
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        statement.bindString(1, this.requestId);
        try {
            roomDatabase.beginTransaction();
            try {
                // The number of changed rows is dropped; an id with no row gives zero and no
                // error.
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement2.release(statement);
        }
    }
}
