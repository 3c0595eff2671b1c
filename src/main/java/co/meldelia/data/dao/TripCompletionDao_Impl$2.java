/*
 * Deletes trip completions by journeyVehicleId; since the WHERE clause has no stop id, every row
 * with that vehicle id is removed, whatever its journeyVehicleStopId.
 */
package co.meldelia.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.meldelia.data.model.TripCompletionEntity;

class TripCompletionDao_Impl$2 extends EntityDeletionOrUpdateAdapter<TripCompletionEntity> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `trip_completion` WHERE `journeyVehicleId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, TripCompletionEntity tripCompletionEntity) {
        // Only the journeyVehicleId of the passed entity is used.
        supportSQLiteStatement.bindString(1, tripCompletionEntity.getJourneyVehicleId());
    }

    public TripCompletionDao_Impl$2(RoomDatabase database) {
        super(database);
    }
}
