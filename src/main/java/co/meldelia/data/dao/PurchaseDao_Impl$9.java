/*
 * Runs the single-row query that getPassenger builds, maps the first matching row to a
 * PurchaseEntity, and returns null when no row matches. Column indices are resolved by name, and
 * the row is read with the same conversions as the list reader in $8. The cursor is closed and the
 * pooled query released in finally, whatever the outcome.
 */
package co.meldelia.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import co.meldelia.core.model.TravelPassType;
import co.meldelia.data.db.Converters;
import co.meldelia.data.model.PurchaseEntity;

import java.util.List;
import java.util.concurrent.Callable;

class PurchaseDao_Impl$9 implements Callable<PurchaseEntity> {
  public final PurchaseDao_Impl dao;

  /**
   * A pooled query whose riderId argument the caller has already bound; call releases it when it
   * finishes.
   */
  public final RoomSQLiteQuery query;

  public PurchaseDao_Impl$9(final PurchaseDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public PurchaseEntity call() throws Exception {
    // The false asks for no in-memory copy of the cursor, and the null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
    try {
      // Any missing column makes getColumnIndexOrThrow throw before the row is read.
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfRiderId = CursorUtil.getColumnIndexOrThrow(_cursor, "riderId");
      final int _cursorIndexOfRiderName = CursorUtil.getColumnIndexOrThrow(_cursor, "riderName");
      final int _cursorIndexOfPassengerTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerTypeName");
      final int _cursorIndexOfTravelPassType = CursorUtil.getColumnIndexOrThrow(_cursor, "travelPassType");
      // remainingRides feeds the entity's quantity and unlimitedToDate feeds its purchase
      // reference.
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingRides");
      final int _cursorIndexOfPurchaseReference = CursorUtil.getColumnIndexOrThrow(_cursor, "unlimitedToDate");
      final int _cursorIndexOfBoardingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingTime");
      final int _cursorIndexOfLinkedBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedBadges");
      final int _cursorIndexOfSpecialAttentionTags = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttentionTags");
      final int _cursorIndexOfSpecialAttentionNote = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttentionNote");
      final PurchaseEntity _result;
      // Only the first row is read. The query has no ORDER BY, so when several purchases share the
      // riderId, which one comes back depends on SQLite's row order. For example, rows for rider R
      // with products A and B yield one entity, A or B.
      if(_cursor.moveToFirst()) {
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
        // Only the three stored enum names are accepted; any other string throws
        // IllegalArgumentException, and a NULL throws NullPointerException in the String switch.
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
        // Checking isNull first keeps a NULL column as a null Integer rather than a number from
        // getInt.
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
        // Both list columns are decoded with stringToList, the reverse of the listToString
        // encoding in $1.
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
        _result = new PurchaseEntity(_tmpProductId,_tmpUserId,_tmpRiderId,_tmpRiderName,_tmpPassengerTypeName,_tmpPassengerType,_tmpQuantity,_tmpPurchaseReference,_tmpBoardingTime,_tmpLinkedBadges,_tmpSpecialAttentionTags,_tmpSpecialAttentionNote);
      } else {
        // When no row matches, the result is null, so callers of getPassenger must handle a
        // missing passenger.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned even if mapping the row threw.
      _cursor.close();
      query.release();
    }
  }
}
