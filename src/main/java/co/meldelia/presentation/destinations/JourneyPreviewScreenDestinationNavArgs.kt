/*
 * Holds the single required string id parsed from the journey preview route.
 */
package co.meldelia.presentation.destinations

data class JourneyPreviewScreenDestinationNavArgs(
    val journeyVehicleId: String
)
