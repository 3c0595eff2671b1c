package co.meldelia.data.datasource

import co.meldelia.core.model.Job
import co.meldelia.data.model.JobWithStops
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mapping class for `getJobsForDriver`.
 *
 * Takes [dataSource] so it can access `jobDomainMapper` at emit time
 * and map each emitted list to domain [Job]s.
 */
internal class JobsForDriverMapFlow(
    private val upstream: Flow<List<JobWithStops>>,
    private val dataSource: DriverDataSourceImpl,
) : Flow<List<Job>> {
    /**
     * This stays cold, so each collector triggers its own upstream collection and mapping pass.
     */
    override suspend fun collect(collector: FlowCollector<List<Job>>) =
        upstream.collect(JobsForDriverMapCollector(collector, dataSource))
}
