package co.meldelia.presentation.journey.ui

import co.meldelia.core.model.JourneyState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the states where the vehicle is at a stop
class SpecialFilter(
    private val flow: Flow<JourneyState>,
) : Flow<JourneyState> {
    /**
     * Each collector starts its own upstream collection. States other than AtStop are dropped, not
     * replaced.
     */
    override suspend fun collect(collector: FlowCollector<JourneyState>) {
        flow.collect { value ->
            if (value is JourneyState.AtStop) {
                collector.emit(value)
            }
        }
    }
}
