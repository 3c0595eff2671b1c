/*
 * Deletes one request row by its id; only the id is bound, so the entity's other fields play no
 * part in which row goes.
 */
package co.meldelia.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.meldelia.data.model.RequestEntity;

class RequestDao_Impl$2 extends EntityDeletionOrUpdateAdapter<RequestEntity> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `request` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, RequestEntity requestEntity) {
        // An id that matches no row deletes nothing and does not throw.
        supportSQLiteStatement.bindString(1, requestEntity.getId());
    }

    public RequestDao_Impl$2(RoomDatabase database) {
        super(database);
    }
}
