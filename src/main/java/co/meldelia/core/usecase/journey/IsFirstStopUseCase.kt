/*
 * Tells whether a stop opens a job: takes the job's first emitted stop list and compares its first
 * stop id.
 */
package co.meldelia.core.usecase.journey

import co.meldelia.core.repository.JobRepository
import kotlinx.coroutines.flow.first

class IsFirstStopUseCase(
    jobRepository: JobRepository
) {
    private val jobRepository: JobRepository = jobRepository

    suspend operator fun invoke(jobId: String, stopId: String) : Boolean {
       return jobRepository.observeJobStops(jobId).first().firstStopId == stopId
    }
}
