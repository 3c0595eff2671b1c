/*
 * A Callable declared to yield a list of PurchaseEntity, with no state, whose call produces no
 * list.
 */
package co.meldelia.data.dao;

import co.meldelia.data.model.PurchaseEntity;

import java.util.List;
import java.util.concurrent.Callable;

class PurchaseDao_Impl$10 implements Callable<List<PurchaseEntity>> {
  PurchaseDao_Impl$10() {
  }

  @Override
  public List<PurchaseEntity> call() throws Exception {
    // Always fails with a NullPointerException.
    throw null;
  }
}
