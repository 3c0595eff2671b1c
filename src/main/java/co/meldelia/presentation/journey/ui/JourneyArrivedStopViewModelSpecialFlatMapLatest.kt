/*
 * Re-emits every value of the repository's combined-job flow for the journey id, suspending until
 * that flow completes.
 */
package co.meldelia.presentation.journey.ui

import co.meldelia.core.model.JourneyState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<JourneyState>.emitStopsForJourney(
    viewModel: JourneyArrivedStopViewModel,
    journeyId: String,
) {
    emitAll(viewModel.jobRepository.observeCombinedJob(journeyId))
}
