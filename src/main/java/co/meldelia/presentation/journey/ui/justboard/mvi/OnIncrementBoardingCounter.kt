/*
 * Handles a plus tap: a disembark change clears the everyone-off offset, the repository records a
 * passenger for the current stop and vehicle with the current time, and tracking then logs the
 * increase.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.getJourneyVehicleStopId
import co.meldelia.core.model.JourneyState
import kotlinx.coroutines.flow.first

internal suspend fun JourneyJustBoardViewModel.onIncrementBoardingCounter(
    disembark: Boolean
) {
    if (disembark)
        isOffsetActive.value = false
    jobRepository.addJustBoardDisembarkPassenger(
        (journeyStateFlow.first() as JourneyState.AtJustBoardStop).currentStop.getJourneyVehicleStopId(),
        (journeyStateFlow.first() as JourneyState.AtJustBoardStop).journeyVehicleId,
        System.currentTimeMillis(),
        disembark
    )
    trackJustBoardRiderBoarded(decreased = false)

}
