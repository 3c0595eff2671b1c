/*
 * Serves as the callable for decrementRidesStatement: it binds riderId and productId to the shared
 * decrement statement, runs it inside a transaction and releases the statement afterwards.
 */
package co.meldelia.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class PurchaseDao_Impl$7 implements Callable<Unit> {
  public final PurchaseDao_Impl dao;

  public final String riderId;

  public final String productId;

  /**
   * The constructor takes riderId before productId, the reverse of the DAO method's parameter
   * order, and PurchaseDao_Impl swaps the two when it builds this.
   */
  public PurchaseDao_Impl$7(final PurchaseDao_Impl dao, String riderId, String productId) {
    this.dao = dao;
    this.riderId = riderId;
    this.productId = productId;
  }

  @Override
  public Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfDecrementRidesStatement.acquire();
    _stmt.bindString(1, riderId);
    _stmt.bindString(2, productId);
    try {
      dao.__db.beginTransaction();
      try {
        // The affected-row count is ignored, so when no row matches, nothing changes and no error
        // is raised.
        _stmt.executeUpdateDelete();
        dao.__db.setTransactionSuccessful();
      } finally {
        dao.__db.endTransaction();
      }
    } finally {
      dao.__preparedStmtOfDecrementRidesStatement.release(_stmt);
    }
    return Unit.INSTANCE;
  }
}
