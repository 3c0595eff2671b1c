/*
 * Filters each incoming job list and keeps only jobs whose way status is OutOfSync, NotStarted or
 * OnGoing. Kept jobs stay in their input order. The filtered list is then emitted downstream.
 */
package co.meldelia.core.repository

import co.meldelia.core.model.Job
import co.meldelia.core.model.WayStatus
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class NotCompletedJobsForDriverCollector(
    private val downstream: FlowCollector<List<Job>>,
    private val repository: JobRepositoryImpl
) : FlowCollector<List<Job>> {
    override suspend fun emit(value: List<Job>) {
        // Logs the size before filtering, so the count includes completed jobs.
        Timber.i("Getting Jobs ${value.size}")
        val jobList = ArrayList<Job>()
        for (job in value) {
            with(job) {
                when (job.wayStatus) {
                    WayStatus.OutOfSync, WayStatus.NotStarted, WayStatus.OnGoing -> {
                        jobList.add(job)
                    }
                    // Completed, CompletedNotSynced and Unknown jobs are skipped.
                    WayStatus.Completed, WayStatus.CompletedNotSynced, WayStatus.Unknown -> {}
                }
            }
        }
        // This emits even when no job passes the filter, so collectors get an empty list instead
        // of no update.
        downstream.emit(jobList)
    }
}
