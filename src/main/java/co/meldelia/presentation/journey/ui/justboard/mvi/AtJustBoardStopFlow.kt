/*
 * Exposes an upstream journey-state flow as a flow of AtJustBoardStop states; each collect wraps
 * the caller's collector in AtJustBoardStopCollector, which drops other states.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.JourneyState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AtJustBoardStopFlow(
    private val upstream: Flow<JourneyState>
) : Flow<JourneyState.AtJustBoardStop> {

    override suspend fun collect(collector: FlowCollector<JourneyState.AtJustBoardStop>) {
        upstream.collect(
            AtJustBoardStopCollector(collector)
        )
    }
}
