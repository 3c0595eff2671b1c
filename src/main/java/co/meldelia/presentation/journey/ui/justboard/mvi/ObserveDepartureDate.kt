/*
 * Reads the parent job and the current stop's departure time once, then collects the emitted
 * departure dates into a collector bound to this view model and job.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.JourneyState
import kotlinx.coroutines.flow.first

internal  suspend fun JourneyJustBoardViewModel.observeDepartureDate() {
    val parentJob = jobRepository.observeJobChanges().first()
    val state = journeyStateFlow.first() as JourneyState.AtJustBoardStop
    departureDateEmitter.observeDepartureTime(
        job = parentJob,
        departureDate = state.currentStop.departureTime,
    ).collect(DepartureDateCollector(this, parentJob))
}
