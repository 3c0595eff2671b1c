/*
 * Room DAO for the purchase table. It holds the database, one insertion adapter and two shared
 * statements, all built in the constructor, and each DAO method wraps a callable ($5 to $9, or
 * UpdatePurchaseItemsBlock) in a coroutine-aware Room call. Writes go through
 * CoroutinesRoom.execute with the transaction flag true, reads with false and a
 * CancellationSignal, and updatePurchaseItems runs its block through withTransaction. The
 * callables reach back into the public fields here, which the constructor sets.
 */
package co.meldelia.data.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import co.meldelia.data.db.Converters;
import co.meldelia.data.model.PurchaseEntity;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public final class PurchaseDao_Impl implements PurchaseDao {
  /**
   * Shared by every callable, which use it to open transactions and run queries.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PurchaseEntity> __insertionAdapterOfPurchaseEntity;

  public final Converters __converters = Converters.INSTANCE;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByProductId;

  public final SharedSQLiteStatement __preparedStmtOfDecrementRidesStatement;

  public PurchaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseEntity = new PurchaseDao_Impl$1(this, __db);
    // The delete adapter is created but not kept.
    new PurchaseDao_Impl$2(__db);
    this.__preparedStmtOfDeleteByProductId = new PurchaseDao_Impl$3(__db);
    this.__preparedStmtOfDecrementRidesStatement = new PurchaseDao_Impl$4(__db);
  }

  @Override
  public Object insertAll(final ArrayList entities, final Continuation continuation) {
    final PurchaseDao_Impl$5 callable = new PurchaseDao_Impl$5(this, entities);
    // The true marks this as a write run in a transaction context; $5 still opens its own
    // transaction around the insert.
    return CoroutinesRoom.execute(__db, true, callable, continuation);
  }

  @Override
  public Object deletePurchase(final String productId, final Continuation continuation) {
    final PurchaseDao_Impl$6 callable = new PurchaseDao_Impl$6(this, productId);
    return CoroutinesRoom.execute(__db, true, callable, continuation);
  }

  @Override
  public Object decrementRidesStatement(final String productId, final String riderId,
      final Continuation continuation) {
    // $7 takes rider before product, so the arguments are passed in the reverse order of this
    // method's parameters.
    final PurchaseDao_Impl$7 callable = new PurchaseDao_Impl$7(this, riderId, productId);
    return CoroutinesRoom.execute(__db, true, callable, continuation);
  }

  @Override
  public Object updatePurchaseItems(final String productId, final ArrayList newList,
      final Continuation continuation) {
    final UpdatePurchaseItemsBlock block = new UpdatePurchaseItemsBlock(this, productId, newList);
    // withTransaction runs the whole block in one transaction and rolls its changes back if the
    // block throws.
    return RoomDatabaseKt.withTransaction(__db, block, continuation);
  }

  @Override
  public Object getPassenger(final String riderId, final Continuation continuation) {
    final String _sql = "SELECT * FROM purchase where riderId = ?";
    // Takes a pooled query sized for one argument; $9 releases it after reading.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, riderId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    final PurchaseDao_Impl$9 callable = new PurchaseDao_Impl$9(this, _statement);
    // The false marks this as a read that needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, callable, continuation);
  }

  @Override
  public Object getPassengerPurchases(final String productId, final Continuation continuation) {
    final String _sql = "SELECT * FROM purchase where productId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The pooled query binds the product id at index 1, and $8 releases the query once the rows
    // are read.
    _statement.bindString(1, productId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    final PurchaseDao_Impl$8 callable = new PurchaseDao_Impl$8(this, _statement);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, callable, continuation);
  }
}
