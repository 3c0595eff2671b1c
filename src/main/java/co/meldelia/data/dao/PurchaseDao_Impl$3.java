/*
 * A reusable prepared statement that deletes every purchase row of one product; $6 acquires it,
 * binds the product id at index 1 and then releases it.
 */
package co.meldelia.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PurchaseDao_Impl$3 extends SharedSQLiteStatement {
  public PurchaseDao_Impl$3(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM purchase WHERE productId = ?";
    return _query;
  }
}
