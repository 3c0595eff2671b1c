/*
 * Reads at most one trip completion from a query, mapping the first cursor row to a
 * TripCompletionEntity and turning the stored completedType string back into its enum. With no
 * rows it returns null. The query is released when call() ends, so each instance serves one call.
 */
package co.meldelia.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import co.meldelia.core.model.CompletedType;
import co.meldelia.data.model.TripCompletionEntity;

import java.util.concurrent.Callable;

class TripCompletionDao_Impl$5 implements Callable {
    public final RoomSQLiteQuery query;
    public final TripCompletionDao_Impl dao;

    public TripCompletionDao_Impl$5(TripCompletionDao_Impl tripCompletionDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = tripCompletionDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        CompletedType completedType;
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Looking columns up by name makes the read independent of column order in SELECT *; a
            // missing column throws.
            int journeyVehicleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "journeyVehicleId");
            int journeyVehicleStopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "journeyVehicleStopId");
            int completedTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedType");
            int completedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedOn");
            TripCompletionEntity tripCompletionEntity = null;
            // Only the first row is read; any further rows the query matched are ignored.
            if (cursor.moveToFirst()) {
                String journeyVehicleId = cursor.getString(journeyVehicleIdIndex);
                String journeyVehicleStopId = cursor.getString(journeyVehicleStopIdIndex);
                String completedTypeValue = cursor.getString(completedTypeIndex);
                // A NULL completedType column throws a NullPointerException here, before the
                // switch.
                completedTypeValue.getClass();
                // Matching is exact and case-sensitive, so a stored "early" falls to the default
                // branch and throws; the accepted strings are the ones TripCompletionDao_Impl$1
                // writes.
                switch (completedTypeValue) {
                    case "DRIVER_CLICK":
                        completedType = CompletedType.DRIVER_CLICK;
                        break;
                    case "MC_AUTOMATIC":
                        completedType = CompletedType.MC_AUTOMATIC;
                        break;
                    case "UTS":
                        completedType = CompletedType.UTS;
                        break;
                    case "EARLY":
                        completedType = CompletedType.EARLY;
                        break;
                    default:
                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(completedTypeValue));
                }
                // completedOn is read as a long and passed as the entity's last constructor
                // argument.
                tripCompletionEntity = new TripCompletionEntity(journeyVehicleId, journeyVehicleStopId, completedType, cursor.getLong(completedOnIndex));
            }
            return tripCompletionEntity;
        } finally {
            // The cursor is closed and the query is finished with release() even when the enum
            // conversion throws.
            cursor.close();
            this.query.release();
        }
    }
}
