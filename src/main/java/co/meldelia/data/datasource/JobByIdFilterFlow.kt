package co.meldelia.data.datasource

import co.meldelia.data.model.JobWithStops
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The job flow for `getJobById` may emit null; filter out nulls before mapping.
 */
internal class JobByIdFilterFlow(
    private val upstream: Flow<JobWithStops?>,
) : Flow<JobWithStops> {
    /**
     * Each collect subscribes to upstream again, so nothing is shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<JobWithStops>) =
        upstream.collect(JobByIdFilterCollector(collector))
}
