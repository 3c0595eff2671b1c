/*
 * Holds reusable SQL that raises one request's retryCount by one inside the database, e.g. 2
 * becomes 3; an unknown id changes no row.
 */
package co.meldelia.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class RequestDao_Impl$3 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE request SET retryCount = retryCount + 1 WHERE id = ?";
    }

    public RequestDao_Impl$3(RoomDatabase database) {
        super(database);
    }
}
