/*
 * Holds the one string id the journey screen destination carries.
 */
package co.meldelia.presentation.destinations

data class JourneyScreenDestinationNavArgs (
        val journeyVehicleId: String
    )
