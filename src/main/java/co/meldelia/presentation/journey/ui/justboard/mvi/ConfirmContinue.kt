/*
 * Records departure from the current stop, then requests a state sync for that journey vehicle.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.JourneyState
import kotlinx.coroutines.flow.first

internal suspend fun JourneyJustBoardViewModel.confirmContinue() {
    // Throws ClassCastException unless the first journey state is AtJustBoardStop.
    val atJustBoardStop =
        journeyStateFlow.first() as JourneyState.AtJustBoardStop

    jobRepository.recordStopDeparture(atJustBoardStop.currentStop)
    jobRepository.requestStateSync(atJustBoardStop.journeyVehicleId)
}
