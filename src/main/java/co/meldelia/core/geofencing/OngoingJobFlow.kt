/*
 * Wraps a job flow so its collectors see only OnGoing jobs, passing each emission through
 * OngoingJobCollector.
 */
package co.meldelia.core.geofencing

import co.meldelia.core.model.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OngoingJobFlow(private val upstream: Flow<Job?>) : Flow<Job?> {
    override suspend fun collect(
        collector: FlowCollector<Job?>
    ) = upstream.collect(OngoingJobCollector(collector))
}
