/*
 * Derives the journey vehicle stop id from the current stop of a just-board journey state.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.getJourneyVehicleStopId
import co.meldelia.core.model.JourneyState

internal fun JourneyState.AtJustBoardStop.journeyVehicleStopId(): String {
    return currentStop.getJourneyVehicleStopId()
}
