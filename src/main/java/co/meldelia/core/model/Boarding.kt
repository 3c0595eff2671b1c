/*
 * Immutable record of one boarding entry: journey vehicle, stop, BoardingState, disembarking flag
 * and timestamp, with travel plan and rider both optional.
 */
package co.meldelia.core.model

data class Boarding(
        val id: Long,
        val journeyVehicleId: String,
        val travelPlanId: String?,
        val riderId: String?,
        val journeyVehicleStopId: String,
        val boardingState: BoardingState,
        val disembarking: Boolean,
        val timestamp: Long
)
