/*
 * Emits how many passengers boarded at stops before the given state's current stop, emitting one
 * size for each list the repository flow produces.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.getJourneyVehicleStopId

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class BoardingPassengersPreviousStops(
    private val viewModel: JourneyJustBoardViewModel
) {

    suspend operator fun invoke(
        collector: FlowCollector<Int>,
        state: JourneyState.AtJustBoardStop
    ) {
        collector.emitAll(
            observeBoardingForPreviousStops(state).map {
                it.size
            }
        )
    }

    private suspend fun observeBoardingForPreviousStops(
        state: JourneyState.AtJustBoardStop
    ): Flow<List<*>> {
        val repository = viewModel.boardingRepository
        // Vehicle id comes from the current journey state, stop id from the given state
        val currentState = viewModel.journeyStateFlow.first() as JourneyState.AtJustBoardStop
        return repository.boardingPassengersForPreviousStops(
            currentState.journeyVehicleId,
            state.currentStop.getJourneyVehicleStopId(),
        )
    }
}
