/*
 * Re-emits each journey state cast to an at-stop state; upstream must emit only AtStop values, or
 * the cast throws.
 */
package co.meldelia.presentation.journey.ui

import co.meldelia.core.model.JourneyState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private fun Flow<JourneyState>.atStopFlow() = object : Flow<JourneyState.AtStop> {
    override suspend fun collect(collector: FlowCollector<JourneyState.AtStop>) {
        this@atStopFlow.collect {
            collector.emit(it as JourneyState.AtStop)
        }
    }
}
