/*
 * Exposes a flow of lists as a flow of their sizes, one count per list.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BoardingPassengersPreviousStopsFlow(private val upstream: Flow<List<@JvmWildcard Any>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each call to collect starts a fresh collection of the upstream flow.
        upstream.collect(BoardingPassengersPreviousStopsCollector(collector))
    }
}
