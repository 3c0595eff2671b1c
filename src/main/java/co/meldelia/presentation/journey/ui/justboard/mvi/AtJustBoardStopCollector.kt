/*
 * Filters a stream of journey states, passing only AtJustBoardStop values to the downstream
 * collector and silently dropping every other state.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.JourneyState

import kotlinx.coroutines.flow.FlowCollector

class AtJustBoardStopCollector(
    private val downstream: FlowCollector<JourneyState.AtJustBoardStop>
) : FlowCollector<JourneyState> {

    override suspend fun emit(value: JourneyState) {
        if (value is JourneyState.AtJustBoardStop) {
            downstream.emit(value)
        }
    }
}
