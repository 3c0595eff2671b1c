/*
 * Runs the list query that getPassengerPurchases builds and turns each result row into a
 * PurchaseEntity. The cursor comes from DBUtil.query on the DAO's database. Column indices are
 * looked up once by name, then each row is read field by field, converted, and passed to the
 * PurchaseEntity constructor in column order. The cursor is closed and the pooled RoomSQLiteQuery
 * is released in finally, so the query is spent after one call.
 */
package co.meldelia.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import co.meldelia.core.model.TravelPassType;
import co.meldelia.data.db.Converters;
import co.meldelia.data.model.PurchaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class PurchaseDao_Impl$8 implements Callable<List<PurchaseEntity>> {
  public final PurchaseDao_Impl dao;

  /**
   * A pooled query whose productId argument the caller has already bound; call releases it when it
   * finishes.
   */
  public final RoomSQLiteQuery query;

  public PurchaseDao_Impl$8(final PurchaseDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<PurchaseEntity> call() throws Exception {
    // The false asks for no in-memory copy of the cursor, and the null passes no cancellation
    // signal to the query.
    final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is missing, so a table lacking any of these
      // twelve names fails before a single row is read.
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfRiderId = CursorUtil.getColumnIndexOrThrow(_cursor, "riderId");
      final int _cursorIndexOfRiderName = CursorUtil.getColumnIndexOrThrow(_cursor, "riderName");
      final int _cursorIndexOfPassengerTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerTypeName");
      final int _cursorIndexOfTravelPassType = CursorUtil.getColumnIndexOrThrow(_cursor, "travelPassType");
      // The remainingRides column feeds the entity's quantity and unlimitedToDate feeds its
      // purchase reference; the local names follow the entity, not the table.
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingRides");
      final int _cursorIndexOfPurchaseReference = CursorUtil.getColumnIndexOrThrow(_cursor, "unlimitedToDate");
      final int _cursorIndexOfBoardingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingTime");
      final int _cursorIndexOfLinkedBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedBadges");
      final int _cursorIndexOfSpecialAttentionTags = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttentionTags");
      final int _cursorIndexOfSpecialAttentionNote = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttentionNote");
      // The list is presized to the row count; no matching rows give an empty list, never null.
      final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseEntity _item;
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpRiderId;
        _tmpRiderId = _cursor.getString(_cursorIndexOfRiderId);
        final String _tmpRiderName;
        _tmpRiderName = _cursor.getString(_cursorIndexOfRiderName);
        final String _tmpPassengerTypeName;
        _tmpPassengerTypeName = _cursor.getString(_cursorIndexOfPassengerTypeName);
        final TravelPassType _tmpPassengerType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTravelPassType);
        // The enum is rebuilt from the name that $1 stored. Any other string, such as a lowercase
        // unlimited, throws IllegalArgumentException and aborts the whole list. A NULL here makes
        // the String switch throw NullPointerException.
        switch (_tmp) {
          case "RIDE_BUNDLE":
            _tmpPassengerType = TravelPassType.RIDE_BUNDLE;
            break;
          case "UNLIMITED":
            _tmpPassengerType = TravelPassType.UNLIMITED;
            break;
          case "UNKNOWN":
            _tmpPassengerType = TravelPassType.UNKNOWN;
            break;
          default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_tmp));
        }
        final Integer _tmpQuantity;
        // isNull is checked first, so a NULL column becomes a null Integer instead of a number
        // read from getInt.
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        }
        final String _tmpPurchaseReference;
        if (_cursor.isNull(_cursorIndexOfPurchaseReference)) {
          _tmpPurchaseReference = null;
        } else {
          _tmpPurchaseReference = _cursor.getString(_cursorIndexOfPurchaseReference);
        }
        final String _tmpBoardingTime;
        _tmpBoardingTime = _cursor.getString(_cursorIndexOfBoardingTime);
        final List<String> _tmpLinkedBadges;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLinkedBadges);
        // stringToList reverses the listToString encoding that $1 uses for both list columns.
        _tmpLinkedBadges = Converters.stringToList(_tmp_1);
        final List<String> _tmpSpecialAttentionTags;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSpecialAttentionTags);
        _tmpSpecialAttentionTags = Converters.stringToList(_tmp_2);
        final String _tmpSpecialAttentionNote;
        if (_cursor.isNull(_cursorIndexOfSpecialAttentionNote)) {
          _tmpSpecialAttentionNote = null;
        } else {
          _tmpSpecialAttentionNote = _cursor.getString(_cursorIndexOfSpecialAttentionNote);
        }
        // The twelve arguments follow the same order as the columns in $1's insert.
        _item = new PurchaseEntity(_tmpProductId,_tmpUserId,_tmpRiderId,_tmpRiderName,_tmpPassengerTypeName,_tmpPassengerType,_tmpQuantity,_tmpPurchaseReference,_tmpBoardingTime,_tmpLinkedBadges,_tmpSpecialAttentionTags,_tmpSpecialAttentionNote);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps run even when a row throws, so neither the cursor nor the pooled query is left
      // open.
      _cursor.close();
      query.release();
    }
  }
}
