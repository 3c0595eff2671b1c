/*
 * Binds one TripCompletionEntity to an INSERT OR REPLACE into trip_completion, turning its
 * CompletedType into a stored string.
 */
package co.meldelia.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.meldelia.core.model.CompletedType;
import co.meldelia.data.model.TripCompletionEntity;

class TripCompletionDao_Impl$1 extends EntityInsertionAdapter<TripCompletionEntity> {
    public final TripCompletionDao_Impl dao;

    public TripCompletionDao_Impl$1(TripCompletionDao_Impl tripCompletionDao_Impl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = tripCompletionDao_Impl;
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that clashes on a unique key is deleted and the new one stored,
        // so a later completion for the same key overwrites the earlier one.
        return "INSERT OR REPLACE INTO `trip_completion` (`journeyVehicleId`,`journeyVehicleStopId`,`completedType`,`completedOn`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, TripCompletionEntity tripCompletionEntity) {
        TripCompletionEntity entity = tripCompletionEntity;
        supportSQLiteStatement.bindString(1, entity.getJourneyVehicleId());
        supportSQLiteStatement.bindString(2, entity.getJourneyVehicleStopId());
        this.dao.getClass();
        CompletedType completedType = entity.getCompletedType();
        String value;
        // Each constant is stored as its own name, e.g. DRIVER_CLICK as "DRIVER_CLICK"; these
        // strings must match the ones TripCompletionDao_Impl$5 reads back. A null completedType
        // throws a NullPointerException at the switch.
        switch (completedType) {
            case EARLY:
                value = "EARLY";
                break;
            case UTS:
                value = "UTS";
                break;
            case MC_AUTOMATIC:
                value = "MC_AUTOMATIC";
                break;
            case DRIVER_CLICK:
                value = "DRIVER_CLICK";
                break;
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + completedType);
        }
        supportSQLiteStatement.bindString(3, value);
        // getCompletedAt fills the completedOn column.
        supportSQLiteStatement.bindLong(4, entity.getCompletedAt());
    }
}
