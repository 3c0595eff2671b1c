package co.meldelia.core.repository

import co.meldelia.core.model.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the jobs that have stops
 */
class JourneyStateFilterFlow(
    private val source: Flow<Job>
) : Flow<Job> {
    /**
     * Jobs with an empty stops list are dropped. Every other job passes on unchanged and in order.
     */
    override suspend fun collect(collector: FlowCollector<Job>) {
        source.collect(JourneyStateFilterCollector(collector))
    }

}
