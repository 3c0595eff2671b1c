/*
 * Binds one RequestEntity to an INSERT OR IGNORE into the request table, filling its six columns
 * in the order the statement lists them.
 */
package co.meldelia.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.meldelia.data.model.RequestEntity;

class RequestDao_Impl$1 extends EntityInsertionAdapter<RequestEntity> {
    @Override
    public final String createQuery() {
        // With OR IGNORE, SQLite skips a row that would break a constraint, such as a duplicate
        // key, without raising an error, so the stored row stays as it was.
        return "INSERT OR IGNORE INTO `request` (`id`,`url`,`body`,`method`,`retryCount`,`timestamp`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, RequestEntity requestEntity) {
        RequestEntity entity = requestEntity;
        supportSQLiteStatement.bindString(1, entity.getId());
        supportSQLiteStatement.bindString(2, entity.getUrl());
        String body = entity.getBody();
        // Body is the one nullable field here; a null body is bound as SQL NULL rather than passed
        // to bindString.
        if (body == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, body);
        }
        supportSQLiteStatement.bindString(4, entity.getMethod());
        supportSQLiteStatement.bindLong(5, entity.getRetryCount());
        supportSQLiteStatement.bindLong(6, entity.getTimestamp());
    }

    public RequestDao_Impl$1(RoomDatabase database) {
        super(database);
    }
}
