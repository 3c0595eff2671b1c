/*
 * Implements ProductPurchaseUpdateDao on Room: insertUpdate writes one entity and deleteByToken
 * reads the row whose productId equals the token. Each wraps its work in a Callable run through
 * CoroutinesRoom.execute, so the caller suspends. The constructor builds the insertion adapter,
 * which, like the callables, reads database and converters back from this instance.
 */
package co.meldelia.data.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import co.meldelia.data.db.Converters;
import co.meldelia.data.model.ProductPurchaseUpdateEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ProductPurchaseUpdateDao_Impl implements ProductPurchaseUpdateDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ProductPurchaseUpdateEntity> insertionAdapter;

  public final Converters converters = Converters.INSTANCE;

  public ProductPurchaseUpdateDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new ProductPurchaseUpdateDao_Impl$1(this, database);
  }

  @Override
  public Object insertUpdate(final ProductPurchaseUpdateEntity update,
      Continuation<? super Unit> continuation) {
    // The true argument tells Room the block is transactional, and the callable also opens its own
    // transaction around the insert.
    return CoroutinesRoom.execute(database, true, new ProductPurchaseUpdateDao_Impl$2(this, update), continuation);
  }

  @Override
  public Object deleteByToken(String token, Continuation<? super ProductPurchaseUpdateEntity> continuation) {
    final String _sql = "SELECT * FROM productPurchaseUpdates WHERE productId = ? LIMIT 1";
    // The statement has one bind slot, filled by token. The $3 callable releases the statement
    // once the query finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, token);
    // The signal lets Room cancel the running cursor query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new ProductPurchaseUpdateDao_Impl$3(this, _statement), continuation);
  }
}
