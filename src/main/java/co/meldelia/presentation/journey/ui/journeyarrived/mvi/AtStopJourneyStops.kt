/*
 * Narrows a journey-state flow to the AtStop type by casting each value.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi

import co.meldelia.core.model.JourneyState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AtStopJourneyStops(private val source: Flow<JourneyState>) : Flow<JourneyState.AtStop> {

    override suspend fun collect(collector: FlowCollector<JourneyState.AtStop>) {
        source.collect {
            // Any other state throws ClassCastException here, so the source must already hold only
            // AtStop values, such as the output of AtStopJourneyStates.
            collector.emit(it as JourneyState.AtStop)
        }
    }
}
