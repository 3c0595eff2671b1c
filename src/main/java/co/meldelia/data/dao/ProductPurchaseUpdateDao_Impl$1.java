/*
 * Writes one ProductPurchaseUpdateEntity into the productPurchaseUpdates table for Room's
 * insertion adapter. createQuery supplies a two-placeholder statement, and bind fills those
 * placeholders from the entity. Because of INSERT OR REPLACE, a row that collides on a unique
 * constraint replaces the existing row instead of failing.
 */
package co.meldelia.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.meldelia.data.db.Converters;
import co.meldelia.data.model.ProductPurchaseUpdateEntity;

class ProductPurchaseUpdateDao_Impl$1 extends EntityInsertionAdapter<ProductPurchaseUpdateEntity> {
    public final ProductPurchaseUpdateDao_Impl daoImpl;

    public ProductPurchaseUpdateDao_Impl$1(ProductPurchaseUpdateDao_Impl productPurchaseUpdateDao_Impl, RoomDatabase database) {
        super(database);
        this.daoImpl = productPurchaseUpdateDao_Impl;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `productPurchaseUpdates` (`productId`,`lastUpdate`) VALUES (?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, ProductPurchaseUpdateEntity entity) {
        // Placeholder 1 is productId, bound as a string.
        statement.bindString(1, entity.getProductId());
        this.daoImpl.converters.getClass();
        // lastUpdate is stored as a Long timestamp via Converters; when the converter yields null,
        // placeholder 2 gets SQL NULL instead of unboxing a null Long.
        Long dateToTimestamp = Converters.dateToTimestamp(entity.getLastUpdate());
        if (dateToTimestamp == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, dateToTimestamp.longValue());
        }
    }
}
