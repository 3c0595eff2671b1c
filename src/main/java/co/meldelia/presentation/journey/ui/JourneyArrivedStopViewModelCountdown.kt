/*
 * Turns view-model states into a once-per-second countdown to departure, ticking from the start of
 * collection; flatMapLatest drops the previous ticker whenever a new state arrives.
 */
package co.meldelia.presentation.journey.ui

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

private fun Flow<JourneyArrivedStopViewModel.State>.withCountdown(
    viewModel: JourneyArrivedStopViewModel,
): Flow<Long> = flatMapLatest { state -> viewModel.countdownFlow(state) }

private fun JourneyArrivedStopViewModel.countdownFlow(
    state: JourneyArrivedStopViewModel.State,
): Flow<Long> {
    return ticker(TimeUnit.SECONDS.toMillis(1), 0)
        .receiveAsFlow()
        .map {
            // Seconds left until departure, never negative
            val countdown = state.departureDate.time / 1000 - System.currentTimeMillis() / 1000
            // Each timestamp is truncated to whole seconds first, so a departure at 10,500 ms and
            // a current time of 9,900 ms give 10 − 9 = 1.
            if (countdown >= 0) countdown else 0L
        }
}
