package co.meldelia.data.dao

import androidx.room.Dao
import co.meldelia.data.model.TripCompletionEntity

@Dao
interface TripCompletionDao {
    suspend fun insertTripCompletion(entity: TripCompletionEntity)

    /**
     * Returns null when no completion is stored for that journeyVehicleId.
     */
    suspend fun getTripCompletion(journeyVehicleId: String): TripCompletionEntity?
}
