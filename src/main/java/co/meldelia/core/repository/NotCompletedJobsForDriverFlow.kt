package co.meldelia.core.repository

import co.meldelia.core.model.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Will filter jobs for the driver that are not completed
 */
class NotCompletedJobsForDriverFlow(
    private val source: Flow<List<Job>>,
    private val repository: JobRepositoryImpl
) : Flow<List<Job>> {
    /**
     * Each collect wraps the downstream in a fresh collector, so every upstream list is filtered
     * before the caller sees it.
     */
    override suspend fun collect(collector: FlowCollector<List<Job>>) {
        source.collect(NotCompletedJobsForDriverCollector(collector, repository))
    }
}
