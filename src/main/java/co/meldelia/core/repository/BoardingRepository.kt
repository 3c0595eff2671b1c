/*
 * Declares flows of boarding or disembarking passengers: at one stop, at the stops before a given
 * stop, or across a whole vehicle.
 */
package co.meldelia.core.repository

import kotlinx.coroutines.flow.Flow

interface BoardingRepository {
    /**
     * The flows are star-projected, so callers must cast their elements.
     */
    fun disembarkingPassengersByStop(journeyVehicleStopId: String): Flow<*>
    fun disembarkingPassengersForPreviousStops(
        journeyVehicleId: String,
        journeyVehicleStopId: String
    ): Flow<*>
    fun boardingPassengersByStop(journeyVehicleStopId: String): Flow<*>
    fun boardingPassengersForPreviousStops(
        journeyVehicleId: String,
        journeyVehicleStopId: String
    ): Flow<*>
    fun boardingPassengersByVehicle(journeyVehicleId: String): Flow<*>
}
