/*
 * Holds the journeyVehicleId that BoardingScreenDestination writes into its route and reads back.
 */
package co.meldelia.presentation.destinations

data class BoardingScreenDestinationNavArgs(
    val journeyVehicleId: String,
)
