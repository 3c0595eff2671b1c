/*
 * Serves as the callable for deletePurchase: it borrows the DAO's shared statement, binds the
 * product id, runs the delete inside a transaction and hands the statement back.
 */
package co.meldelia.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes every purchase row of one product through the shared delete statement.
 */
class PurchaseDao_Impl$6 implements Callable<Unit> {
  public final PurchaseDao_Impl dao;

  public final String productId;

  PurchaseDao_Impl$6(final PurchaseDao_Impl dao, String productId) {
    this.dao = dao;
    this.productId = productId;
  }

  @Override
  public Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteByProductId.acquire();
    _stmt.bindString(1, productId);
    // The outer finally releases the statement even when beginTransaction or the delete throws, so
    // the shared statement is never left acquired.
    try {
      dao.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        dao.__db.setTransactionSuccessful();
      } finally {
        // If the delete threw, no success mark was set, so ending the transaction rolls it back.
        dao.__db.endTransaction();
      }
    } finally {
      dao.__preparedStmtOfDeleteByProductId.release(_stmt);
    }
    return Unit.INSTANCE;
  }
}
