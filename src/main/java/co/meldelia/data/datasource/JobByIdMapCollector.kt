/*
 * Maps each JobWithStops emission to a domain Job and forwards it to the wrapped collector.
 */
package co.meldelia.data.datasource

import co.meldelia.core.model.Job
import co.meldelia.data.model.JobWithStops
import kotlinx.coroutines.flow.FlowCollector

internal class JobByIdMapCollector(
    private val collector: FlowCollector<Job>,
    private val dataSource: DriverDataSourceImpl,
) : FlowCollector<JobWithStops> {
    override suspend fun emit(value: JobWithStops) {
        // The mapper is read from dataSource on every emission, not captured when the collector is
        // built.
        val mapped = dataSource.jobDomainMapper.toJob(value)
        collector.emit(mapped)
    }
}
