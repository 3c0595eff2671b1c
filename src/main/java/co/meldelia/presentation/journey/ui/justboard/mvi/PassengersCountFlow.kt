/*
 * Maps a flow of lists to a flow of their sizes, collecting upstream once for each collect call.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PassengersCountFlow(
    private val upstream: Flow<List<*>>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(PassengersCountCollector(collector))
    }
}
