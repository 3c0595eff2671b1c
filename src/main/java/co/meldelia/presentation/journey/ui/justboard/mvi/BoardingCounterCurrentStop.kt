/*
 * Turns an AtJustBoardStop state into a running count of passengers boarding at its current stop,
 * emitting the size of each list the repository flow produces.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.getJourneyVehicleStopId

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

class BoardingCounterCurrentStop(
    private val viewModel: JourneyJustBoardViewModel
) {

    suspend operator fun invoke(
        collector: FlowCollector<Int>,
        state: JourneyState.AtJustBoardStop
    ) {
        // emitAll suspends until the repository flow completes, so the caller stays inside this
        // call while counts keep arriving.
        collector.emitAll(
            observeBoardingByCurrentStop(state).map {
                it.size
            }
        )
    }

    private suspend fun observeBoardingByCurrentStop(
        state: JourneyState.AtJustBoardStop
    ): Flow<List<*>> {
        return viewModel.boardingRepository.boardingPassengersByStop(
            state.currentStop.getJourneyVehicleStopId()
        )
    }
}
