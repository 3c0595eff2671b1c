/*
 * Counts passengers who disembarked at stops before the current one, emitting the size of each
 * list the repository flow produces for this vehicle and stop.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.getJourneyVehicleStopId

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

class DisembarkingCounterPreviousStops(
    private val viewModel: JourneyJustBoardViewModel
) {

    suspend operator fun invoke(
        collector: FlowCollector<Int>,
        state: JourneyState.AtJustBoardStop
    ) {
        collector.emitAll(
            observeDisembarkingForPreviousStops(state).map {
                it.size
            }
        )
    }

    private suspend fun observeDisembarkingForPreviousStops(
        state: JourneyState.AtJustBoardStop
    ): Flow<List<*>> {
        // Both ids come from the passed state, so no read of the view model's journeyStateFlow is
        // needed and no cast can fail here.
        return viewModel.boardingRepository.disembarkingPassengersForPreviousStops(
            state.journeyVehicleId,
            state.currentStop.getJourneyVehicleStopId(),
        )
    }
}
