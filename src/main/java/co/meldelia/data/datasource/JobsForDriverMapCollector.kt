/*
 * Maps each emitted JobWithStops list to a list of domain Jobs in the same order and passes it
 * downstream.
 */
package co.meldelia.data.datasource

import co.meldelia.core.model.Job
import co.meldelia.data.model.JobWithStops
import kotlinx.coroutines.flow.FlowCollector

internal class JobsForDriverMapCollector(
    private val collector: FlowCollector<List<Job>>,
    private val dataSource: DriverDataSourceImpl,
) : FlowCollector<List<JobWithStops>> {
    override suspend fun emit(value: List<JobWithStops>) {
        // An empty list maps to an empty list, which is still emitted.
        val mapped = value.map { dataSource.jobDomainMapper.toJob(it) }
        collector.emit(mapped)
    }
}
