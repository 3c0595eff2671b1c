package co.meldelia.presentation.journey.ui.journeyarrived.mvi

import co.meldelia.presentation.driverbreaks.mvi.DriverBreakViewActions
import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun JourneyArrivedStopViewModel.onTopMenuAction(action: DriverTopMenuViewActions) {
    // Only ending a break mid-journey is handled, and it is forwarded as the upcoming-jobs
    // end-break action. Other menu actions do nothing.
    when (action) {
        is DriverTopMenuViewActions.EndDriverBreakInMiddleOfJourneyClicked -> {
            // If no saved state is emitted, the action is dropped.
            val savedStateId = savedStateFlow.firstOrNull() ?: return
            val driverBreakAction = DriverBreakViewActions.EndDriverBreakFromUpComingJobsClicked(
                savedStateId
            )
            journeyViewStateHandler.handleDriverBreakActions(savedStateId, driverBreakAction)
        }

        else -> {}
    }
}
