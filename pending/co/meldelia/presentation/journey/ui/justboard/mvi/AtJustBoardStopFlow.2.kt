package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.JourneyState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect subscribes to upstream anew, narrowing every emitted JourneyState through
 * AtJustBoardStopCollector.
 */
internal class AtJustBoardStopFlow(
    private val upstream: Flow<JourneyState>
) : Flow<JourneyState.AtJustBoardStop> {
    override suspend fun collect(
        collector: FlowCollector<JourneyState.AtJustBoardStop>
    ) {
        upstream.collect(AtJustBoardStopCollector(collector))
    }
}
