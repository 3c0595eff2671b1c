/*
 * Counts passengers boarding on a vehicle, using the vehicle of the view model's current journey
 * state, and emits the size of each list the repository flow produces.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.JourneyState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class TotalPassengersBoardingState(
    private val viewModel: JourneyJustBoardViewModel
) {

    suspend operator fun invoke(
        collector: FlowCollector<Int>,
        state: JourneyState.AtJustBoardStop
    ) {
        collector.emitAll(
            observeBoardingStates(state).map {
                it.size
            }
        )

    }

    private suspend fun observeBoardingStates(
        state: JourneyState.AtJustBoardStop
    ): Flow<List<*>> {
        val repository = viewModel.boardingRepository
        // Vehicle id comes from the current journey state
        val currentState = viewModel.journeyStateFlow.first() as JourneyState.AtJustBoardStop
        return repository.boardingPassengersByVehicle(
            currentState.journeyVehicleId
        )
    }
}
