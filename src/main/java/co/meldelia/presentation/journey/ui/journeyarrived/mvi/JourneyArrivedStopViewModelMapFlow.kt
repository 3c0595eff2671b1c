/*
 * Wraps an upstream flow so that each collection passes every value through
 * JourneyArrivedStopViewModelMapCollector, turning it into a legacy State for the given collector.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi

import co.meldelia.presentation.journey.ui.journeyarrived.legacystate.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JourneyArrivedStopViewModelMapFlow(
  private val upstream: Flow<Any?>,
  private val viewModel: JourneyArrivedStopViewModel
) : Flow<State> {
  override suspend fun collect(collector: FlowCollector<State>) {
    upstream.collect(
      JourneyArrivedStopViewModelMapCollector(collector, viewModel)
    )
  }
}
