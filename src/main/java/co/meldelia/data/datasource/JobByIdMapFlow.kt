package co.meldelia.data.datasource

import co.meldelia.core.model.Job
import co.meldelia.data.model.JobWithStops
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mapping class for `getJobById`. Takes [dataSource] so it can read
 * `jobDomainMapper` at emit time and map each emission to a [Job].
 */
internal class JobByIdMapFlow(
    private val upstream: Flow<JobWithStops>,
    private val dataSource: DriverDataSourceImpl,
) : Flow<Job> {
    /**
     * Mapping runs only while collected, once per upstream emission, in the collector's coroutine.
     */
    override suspend fun collect(collector: FlowCollector<Job>) =
        upstream.collect(JobByIdMapCollector(collector, dataSource))
}
