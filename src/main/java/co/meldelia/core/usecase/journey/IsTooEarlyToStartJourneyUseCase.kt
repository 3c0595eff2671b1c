/*
 * Decides whether a job's journey cannot start yet by comparing its first stop's arrival time,
 * read once, with now.
 */
package co.meldelia.core.usecase.journey

import co.meldelia.core.repository.JobRepository
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * isTooEarlyToStart returns true if
 * current time + 2 hours and 30 mins is less than startTime
 * otherwise returns false
 */
class IsTooEarlyToStartJourneyUseCase(
    jobRepository: JobRepository
) {
    private val jobRepository: JobRepository = jobRepository

     suspend operator fun invoke(
        jobId: String
    ): Boolean {
         val job = jobRepository.observeJob(jobId).firstOrNull()
         // A missing job, empty stop list or null arrival time leaves this null, giving false.
         var startTime = job?.stops?.firstOrNull()?.arrivalTime
         val diff = 150;
         Timber.d(startTime.toString())
         if (startTime != null) {
             // For an arrival at 12:00, newTime is 09:30, so this is true at 09:00 and false at
             // 09:45.
             val newTime = startTime.time - TimeUnit.MINUTES.toMillis(diff.toLong());
             return newTime > System.currentTimeMillis()
         }
         return false
    }
}
