/*
 * Declares Room access to trip_completion rows looked up by journeyVehicleId.
 */
package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.meldelia.data.model.TripCompletionEntity

@Dao
interface TripCompletionDao {
    /**
     * REPLACE overwrites an existing row that has the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTripCompletion(entity: TripCompletionEntity)

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM trip_completion WHERE journeyVehicleId = :journeyVehicleId")
    suspend fun getByJourneyVehicleId(journeyVehicleId: String): TripCompletionEntity?
}
