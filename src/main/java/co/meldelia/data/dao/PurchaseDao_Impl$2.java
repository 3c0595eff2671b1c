/*
 * A delete adapter that removes the purchase row matching both the riderId and the productId, and
 * takes both keys from the entity handed to bind.
 */
package co.meldelia.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.meldelia.data.model.PurchaseEntity;

class PurchaseDao_Impl$2 extends EntityDeletionOrUpdateAdapter<PurchaseEntity> {
  public PurchaseDao_Impl$2(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `purchase` WHERE `riderId` = ? AND `productId` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, PurchaseEntity value) {
    // Binding order follows the WHERE clause, rider first and product second.
    stmt.bindString(1, value.getRiderId());
    stmt.bindString(2, value.getProductId());
  }
}
