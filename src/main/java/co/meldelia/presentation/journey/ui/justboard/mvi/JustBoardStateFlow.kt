/*
 * Wraps a flow of AtJustBoardStop states as a cold flow of JustBoardState, so each collect starts
 * its own upstream collection.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.JourneyState
import co.meldelia.presentation.journey.ui.justboard.uimodels.JustBoardState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JustBoardStateFlow(
    private val upstream: Flow<JourneyState.AtJustBoardStop>,
    private val viewModel: JourneyJustBoardViewModel
) : Flow<JustBoardState> {
    override suspend fun collect(collector: FlowCollector<JustBoardState>) {
        // Each upstream value is converted and emitted before the next one is collected.
        upstream.collect(JustBoardStateCollector(collector, viewModel))
    }
}
