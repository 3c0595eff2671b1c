/*
 * Defines the actions the driver's top menu can send, from ending a trip early or completing a job
 * to breaks, instructions, calls and alert dialogs.
 */
package co.meldelia.presentation.driverinstructions.mvi

import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.PhoneNumber

sealed class DriverTopMenuViewActions {
    data class EndTripEarly(val journeyVehicleId: String, val journeyVehicleStopId: String) : DriverTopMenuViewActions()
    data object ShowReportMenu : DriverTopMenuViewActions()
    data object CompleteJob : DriverTopMenuViewActions()
    data object EndDriverBreakInMiddleOfJourneyClicked : DriverTopMenuViewActions()
    data class OpenDriverBreakBottomSheet(val journeyVehicleId: String, val stopId: String) : DriverTopMenuViewActions()
    data class OpenDriverInstructions(val journeyState: JourneyState) : DriverTopMenuViewActions()
    data object CloseTrip : DriverTopMenuViewActions()
    /**
     * phoneNumber is nullable, so handlers must cope with a transport manager who has no number.
     */
    data class CallTransportManager(val name: String, val phoneNumber: PhoneNumber?) : DriverTopMenuViewActions()
    data object OpenAlertDialog : DriverTopMenuViewActions()
}
