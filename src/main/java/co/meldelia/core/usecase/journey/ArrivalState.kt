/*
 * Models whether a vehicle stop's geofence is being approached, with its entry time and configured
 * delay.
 */
package co.meldelia.core.usecase.journey

sealed class ArrivalState(open val journeyVehicleStopId: String) {
    data object None : ArrivalState("NOT_SET")
    data class Arriving(override val journeyVehicleStopId: String, val entryTime: Long, val delayInSeconds: Long) : ArrivalState(journeyVehicleStopId)
}
