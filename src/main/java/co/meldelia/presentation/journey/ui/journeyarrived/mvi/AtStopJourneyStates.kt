/*
 * Filters a journey-state flow down to its AtStop values, still typed as JourneyState.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi

import co.meldelia.core.model.JourneyState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AtStopJourneyStates(private val source: Flow<JourneyState>) :
    Flow<JourneyState> {

    override suspend fun collect(collector: FlowCollector<JourneyState>) {
        source.collect {
            // Non-AtStop states are skipped silently, and the source keeps being collected instead
            // of stopping.
            if (it !is JourneyState.AtStop) return@collect
            collector.emit(it)
        }
    }
}
