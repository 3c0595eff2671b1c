/*
 * Counts passengers disembarking at the current stop of a given AtJustBoardStop state, forwarding
 * one size per list emitted by the repository flow.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.getJourneyVehicleStopId

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

class DisembarkingCounterCurrentStop(
    private val viewModel: JourneyJustBoardViewModel
) {

    suspend operator fun invoke(
        collector: FlowCollector<Int>,
        state: JourneyState.AtJustBoardStop
    ) {
        collector.emitAll(
            observeDisembarkingByCurrentStop(state).map {
                it.size
            }
        )
    }

    private suspend fun observeDisembarkingByCurrentStop(
        state: JourneyState.AtJustBoardStop
    ): Flow<List<*>> {
        // Only the stop id is used here; unlike the previous-stops counters, no vehicle id is
        // passed to the repository.
        return viewModel.boardingRepository.disembarkingPassengersByStop(
            state.currentStop.getJourneyVehicleStopId()
        )
    }
}
