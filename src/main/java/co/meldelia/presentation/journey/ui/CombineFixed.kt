/*
 * Merges several flows into one producer channel: each emission updates that flow's slot, and once
 * every flow has emitted, the transform of all latest values is sent.
 */
package co.meldelia.presentation.journey.ui

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

private suspend fun ProducerScope<Any?>.combineFixedCollect(
    flows: Array<Flow<Any?>>,
    transform: suspend (List<Any?>) -> Any?
) {
    // Slots start as the UnInitialized sentinel and are checked by identity, so a real null
    // emission still counts as a value.
    val latest = Array<Any?>(flows.size) { JourneyArrivedStopViewModel.UnInitialized }
    coroutineScope {
        flows.forEachIndexed { i, flow ->
            launch {
                flow.collect { value ->
                    latest[i] = value
                    // Emit only once every flow has produced at least one value
                    if (latest.all { it !== JourneyArrivedStopViewModel.UnInitialized }) {
                        // toList passes a snapshot, so later writes to latest by other collectors
                        // don't alter the list given to transform.
                        send(transform(latest.toList()))
                    }
                }
            }
        }
    }
}
