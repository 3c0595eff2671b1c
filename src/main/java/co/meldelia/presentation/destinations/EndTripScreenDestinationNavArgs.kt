/*
 * Holds the two string ids parsed from the end-trip route, both required.
 */
package co.meldelia.presentation.destinations

data class EndTripScreenDestinationNavArgs(
    val journeyVehicleId: String,
    val journeyVehicleStopId: String
)
