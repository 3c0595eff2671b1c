/*
 * Acts as a flow collector that forwards a job downstream only when its stop list is not empty.
 */
package co.meldelia.core.repository

import co.meldelia.core.model.Job
import kotlinx.coroutines.flow.FlowCollector

class JourneyStateFilterCollector(
    private val downstream: FlowCollector<Job>
) : FlowCollector<Job> {
    override suspend fun emit(value: Job) {
        // A job with no stops is dropped and nothing is emitted for it.
        if (value.stops.isNotEmpty()) {
            downstream.emit(value)
        }
    }

}
