package co.meldelia.core.datasource

import co.meldelia.core.model.JourneyStop
import kotlinx.coroutines.flow.Flow

interface UtsDataSource {
    /**
     * The latest loop index of the journey's stops.
     */
    fun observeCurrentLoopIndex(journeyVehicleId: String): Flow<Int>
    suspend fun stopsForFirstLoop(journeyVehicleId: String): List<JourneyStop>
    suspend fun duplicateCurrentStops(journeyVehicleId: String)
}
