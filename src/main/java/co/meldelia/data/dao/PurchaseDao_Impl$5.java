/*
 * Inserts a batch of purchases inside one transaction through the DAO's insertion adapter, so
 * either every row is written or none is, and returns Unit to the coroutine wrapper in insertAll.
 */
package co.meldelia.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class PurchaseDao_Impl$5 implements Callable<Unit> {
  public final PurchaseDao_Impl dao;

  public final List entities;

  public PurchaseDao_Impl$5(final PurchaseDao_Impl dao, ArrayList entities) {
    this.dao = dao;
    this.entities = entities;
  }

  @Override
  public Unit call() throws Exception {
    dao.__db.beginTransaction();
    try {
      dao.__insertionAdapterOfPurchaseEntity.insert(entities);
      // The success mark is only reached if the insert does not throw; without it, endTransaction
      // in finally rolls the whole batch back.
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
