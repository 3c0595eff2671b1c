/*
 * A reusable prepared statement that lowers remainingRides by one on the row matching a rider and
 * a product; $7 binds riderId at 1 and productId at 2.
 */
package co.meldelia.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PurchaseDao_Impl$4 extends SharedSQLiteStatement {
  public PurchaseDao_Impl$4(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // A NULL remainingRides stays NULL, since SQL arithmetic on NULL gives NULL.
    final String _query = "UPDATE purchase SET remainingRides = (remainingRides-1) WHERE riderId = ? AND productId = ?";
    return _query;
  }
}
