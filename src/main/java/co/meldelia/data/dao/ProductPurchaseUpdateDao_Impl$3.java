/*
 * Runs an already bound select and maps at most its first row to a ProductPurchaseUpdateEntity, as
 * the Callable that deleteByToken passes to CoroutinesRoom. The caller builds the query. This
 * class then owns it and releases it once the cursor is closed.
 */
package co.meldelia.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import co.meldelia.data.db.Converters;
import co.meldelia.data.model.ProductPurchaseUpdateEntity;

import java.util.Date;
import java.util.concurrent.Callable;

class ProductPurchaseUpdateDao_Impl$3 implements Callable<ProductPurchaseUpdateEntity> {
    public final ProductPurchaseUpdateDao_Impl dao;
    public final RoomSQLiteQuery query;

    public ProductPurchaseUpdateDao_Impl$3(ProductPurchaseUpdateDao_Impl productPurchaseUpdateDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = productPurchaseUpdateDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final ProductPurchaseUpdateEntity call() {
        ProductPurchaseUpdateEntity productPurchaseUpdateEntity;
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Column indices are looked up by name before the cursor moves, so a result lacking
            // either column throws even when it has no rows.
            int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
            int lastUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdate");
            // An empty result returns null rather than throwing.
            if (cursor.moveToFirst()) {
                String string = cursor.getString(productIdIndex);
                // A NULL column becomes a null Long. A NULL lastUpdate therefore converts to a
                // null Date, and that throws IllegalStateException instead of building an entity.
                Long timestamp = cursor.isNull(lastUpdateIndex) ? null : Long.valueOf(cursor.getLong(lastUpdateIndex));
                this.dao.converters.getClass();
                Date timestampToDate = Converters.timestampToDate(timestamp);
                if (timestampToDate != null) {
                    productPurchaseUpdateEntity = new ProductPurchaseUpdateEntity(string, timestampToDate);
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
            } else {
                productPurchaseUpdateEntity = null;
            }
            return productPurchaseUpdateEntity;
        } finally {
            // Both cleanup steps run on success, on an empty result and on an exception alike.
            // Releasing returns the statement to Room's shared query pool, so it must not be used
            // after call.
            cursor.close();
            this.query.release();
        }
    }
}
