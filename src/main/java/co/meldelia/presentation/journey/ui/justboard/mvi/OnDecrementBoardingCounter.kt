/*
 * Handles a minus tap: a disembark change clears the everyone-off offset, tracking records a
 * decrease, and the repository removes a passenger at the current just-board stop.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.getJourneyVehicleStopId
import co.meldelia.core.model.JourneyState
import kotlinx.coroutines.flow.first

internal suspend fun JourneyJustBoardViewModel.onDecrementBoardingCounter(
    disembark: Boolean
) {
    if (disembark)
        isOffsetActive.value = false
    trackJustBoardRiderBoarded(decreased = true)

    jobRepository.removeJustBoardPassenger(
        (journeyStateFlow.first() as JourneyState.AtJustBoardStop).currentStop.getJourneyVehicleStopId(),
        disembark
    )
}
