package co.meldelia.presentation.journey.ui.journeyarrived.mvi

import co.meldelia.core.model.JourneyState
import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import kotlinx.coroutines.flow.first

internal class JourneyArrivedStopOnViewAction(private val viewModel: JourneyArrivedStopViewModel) {
    private val completeJobAction = DriverTopMenuViewActions.CompleteJob
    suspend fun run() {
        with(viewModel) {
            // Both casts throw if the saved state is not a String or the first job state is not
            // AtStop; first() suspends until jobFlow emits.
            val vehicleId = savedStateFlow.value as String
            val journeyState = jobFlow.first()
            journeyViewStateHandler.handleDriverTopMenuActions(
                vehicleId,
                (journeyState as JourneyState.AtStop).currentStop.id,
                completeJobAction
            )
        }
    }
}
