/*
 * Job collector that reads each job's version, then throws NullPointerException on every emit.
 */
package co.meldelia.core.repository

import co.meldelia.core.model.Job
import kotlinx.coroutines.flow.FlowCollector

private class JobVersionCollector : FlowCollector<Job> {
    override suspend fun emit(value: Job) {
        val version = value.version
        throw NullPointerException()
    }
}
