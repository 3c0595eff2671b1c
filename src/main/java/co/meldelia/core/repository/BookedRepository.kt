package co.meldelia.core.repository

import kotlinx.coroutines.flow.Flow

interface BookedRepository {
    /**
     * Suspends and returns one snapshot instead of a stream.
     */
    suspend fun getFirstStop(journeyVehicleId: String): Any?
    fun observeBookedStop(journeyVehicleId: String, journeyVehicleStopId: String): Flow<*>
    fun observeBookedStopForVehicle(journeyVehicleId: String, journeyVehicleStopId: String): Flow<*>
}
