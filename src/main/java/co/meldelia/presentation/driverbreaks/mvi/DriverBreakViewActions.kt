/*
 * Defines the user actions a driver-break screen can send, each carrying the break or journey
 * vehicle id it concerns.
 */
package co.meldelia.presentation.driverbreaks.mvi

import co.meldelia.core.model.driverBreaks.DriverBreak

sealed class DriverBreakViewActions {
    data class OpenOnGoingDriverBreakBottomSheet(val driverBreak: DriverBreak) :
        DriverBreakViewActions()

    data class EndDriverBreakFromUpComingJobsClicked(val journeyVehicleId: String) :
        DriverBreakViewActions()
}
