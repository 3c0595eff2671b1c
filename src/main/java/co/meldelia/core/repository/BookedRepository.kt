/*
 * Declares reads of booked passenger data for a journey vehicle: a one-shot passenger list and
 * observable per-stop flows.
 */
package co.meldelia.core.repository

import co.meldelia.core.model.Passenger
import kotlinx.coroutines.flow.Flow

interface BookedRepository {
    suspend fun getFirstStop(journeyVehicleId: String): List<Passenger>
    fun observeBookedStop(journeyVehicleId: String, journeyVehicleStopId: String): Flow<*>
    fun observeBookedStopForVehicle(journeyVehicleId: String, journeyVehicleStopId: String): Flow<*>
}
