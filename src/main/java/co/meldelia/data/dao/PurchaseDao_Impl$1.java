/*
 * Turns one PurchaseEntity into the parameters of a twelve-placeholder INSERT OR REPLACE on the
 * purchase table, and serves as the insertion adapter that PurchaseDao_Impl keeps. Room's base
 * adapter prepares the SQL from createQuery and then calls bind once per entity, so the
 * placeholder indices in bind must follow the column order written in the query.
 */
package co.meldelia.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.meldelia.data.db.Converters;
import co.meldelia.data.model.PurchaseEntity;

class PurchaseDao_Impl$1 extends EntityInsertionAdapter<PurchaseEntity> {
  public final PurchaseDao_Impl dao;

  public PurchaseDao_Impl$1(final PurchaseDao_Impl dao, RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // When a new row clashes with a uniqueness constraint of the table, SQLite replaces the old
    // row instead of failing the insert.
    return "INSERT OR REPLACE INTO `purchase` (`productId`,`userId`,`riderId`,`riderName`,`passengerTypeName`,`travelPassType`,`remainingRides`,`unlimitedToDate`,`boardingTime`,`linkedBadges`,`specialAttentionTags`,`specialAttentionNote`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, PurchaseEntity value) {
    stmt.bindString(1, value.getProductId());
    stmt.bindString(2, value.getUserId());
    stmt.bindString(3, value.getRiderId());
    stmt.bindString(4, value.getRiderName());
    stmt.bindString(5, value.getPassengerTypeName());
    final String _tmp;
    // The enum is stored under its constant name, and these strings must match the names that the
    // readers in $8 and $9 switch on, or reading the row back throws.
    switch (value.getTravelPassType()) {
      case UNLIMITED:
        _tmp = "UNLIMITED";
        break;
      case RIDE_BUNDLE:
        _tmp = "RIDE_BUNDLE";
        break;
      case UNKNOWN:
        _tmp = "UNKNOWN";
        break;
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value.getTravelPassType());
    }
    stmt.bindString(6, _tmp);
    // Quantity goes into column 7, remainingRides, and the purchase reference goes into column 8,
    // unlimitedToDate, so the property names differ from the column names.
    if (value.getQuantity() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, value.getQuantity());
    }
    if (value.getPurchaseReference() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getPurchaseReference());
    }
    stmt.bindString(9, value.getBoardingTime());
    final String _tmp_1;
    // Each list is stored as one string through Converters.listToString, and the readers turn it
    // back with stringToList.
    _tmp_1 = Converters.listToString(value.getLinkedBadges());
    stmt.bindString(10, _tmp_1);
    final String _tmp_2;
    _tmp_2 = Converters.listToString(value.getSpecialAttentionTags());
    stmt.bindString(11, _tmp_2);
    if (value.getSpecialAttentionNote() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getSpecialAttentionNote());
    }
  }
}
