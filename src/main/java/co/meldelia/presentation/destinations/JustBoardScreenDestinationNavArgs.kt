/*
 * Holds the one string id the just-board destination carries.
 */
package co.meldelia.presentation.destinations

data class JustBoardScreenDestinationNavArgs (
        val journeyVehicleId: String
    )
