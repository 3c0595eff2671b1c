package co.meldelia.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Holds no DAO or entities, so it never touches the database.
 */
class PurchaseDao_Impl$6 implements Callable<Unit> {
  PurchaseDao_Impl$6() {
  }

  @Override
  public Unit call() throws Exception {
    // Always fails with a NullPointerException.
    throw null;
  }
}
