/*
 * Forwards a job downstream only when its wayStatus is OnGoing; null jobs and every other status
 * are dropped without error.
 */
package co.meldelia.core.geofencing

import co.meldelia.core.model.Job
import co.meldelia.core.model.WayStatus
import kotlinx.coroutines.flow.FlowCollector

class OngoingJobCollector(
    private val downstream: FlowCollector<Job?>
) : FlowCollector<Job?> {

    override suspend fun emit(value: Job?) {
        if (value?.wayStatus == WayStatus.OnGoing) {
            downstream.emit(value)
        }
    }
}
