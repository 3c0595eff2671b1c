/*
 * Turns each AtJustBoardStop journey state into a JustBoardState and passes it straight to the
 * downstream collector, one output for each input.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.JourneyState
import co.meldelia.presentation.journey.ui.justboard.uimodels.JustBoardState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class JustBoardStateCollector(
    private val downstream: FlowCollector<JustBoardState>,
    private val viewModel: JourneyJustBoardViewModel
) : FlowCollector<JourneyState.AtJustBoardStop> {
    override suspend fun emit(value: JourneyState.AtJustBoardStop) {
        val next = value
        Timber.d("Updating state.")
        // The third and fourth fields are always an empty string and false, and the seventh is
        // true only when disembarking is forced at the first stop.
        JustBoardState(
            next.currentStop.name,
            next.currentStop.departureTime,
            "",
            false,
            next.forceDisembark,
            next.utsJourney.isUts,
            next.forceDisembark && next.isFirstStop,
            next.nextStop
        ).apply { downstream.emit(this) }
    }
}
