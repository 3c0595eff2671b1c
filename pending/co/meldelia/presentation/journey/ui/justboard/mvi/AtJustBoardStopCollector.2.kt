package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.JourneyState
import kotlinx.coroutines.flow.FlowCollector

internal class AtJustBoardStopCollector(
    private val downstream: FlowCollector<JourneyState.AtJustBoardStop>
) : FlowCollector<JourneyState> {
    override suspend fun emit(value: JourneyState) {
        // Upstream must emit only AtJustBoardStop; any other state throws ClassCastException and
        // ends collection.
        val next = value as JourneyState.AtJustBoardStop
        downstream.emit(next)
    }
}
