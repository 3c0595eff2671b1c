/*
 * Runs a request query and turns each cursor row into a RequestEntity, returning them as a list in
 * cursor order; an empty result gives an empty list. The query is released when call() ends, so
 * each instance serves a single call.
 */
package co.meldelia.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import co.meldelia.data.model.RequestEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class RequestDao_Impl$7 implements Callable {
    public final RoomSQLiteQuery query;
    public final RequestDao_Impl dao;

    public RequestDao_Impl$7(RequestDao_Impl requestDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = requestDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Columns are looked up by name once, so the position of each column in SELECT * does
            // not matter, and a missing column throws before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            int methodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "method");
            int retryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only body is checked for NULL; retryCount is read as an int and timestamp as a
                // long.
                arrayList.add(new RequestEntity(cursor.getString(idIndex), cursor.getString(urlIndex), cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex), cursor.getString(methodIndex), cursor.getInt(retryCountIndex), cursor.getLong(timestampIndex)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query is finished with release() even if mapping a row
            // throws.
            cursor.close();
            this.query.release();
        }
    }
}
