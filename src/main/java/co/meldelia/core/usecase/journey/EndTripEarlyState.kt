/*
 * Outcomes of the end-trip-early check, each carrying the vehicle journey id plus what decided the
 * result.
 */
package co.meldelia.core.usecase.journey

sealed class EndTripEarlyState {
    /**
     * Each pair is a stop name and how many booked riders board there.
     */
    data class BookedPassengers(val journeyVehicleId: String, val stopsWithRiderCounter: List<Pair<String, Int>>) : EndTripEarlyState()
    data class Allowed(val journeyVehicleId: String, val currentJourneyVehicleStopId: String) : EndTripEarlyState()
    data class UpcomingPickUpStops(val journeyVehicleId: String) : EndTripEarlyState()

    data class OutBoundTrip(val journeyVehicleId: String) : EndTripEarlyState()
}
