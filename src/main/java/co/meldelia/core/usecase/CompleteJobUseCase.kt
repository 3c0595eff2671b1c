/*
 * Completes a job at a stop, then requests a state sync for the journey and reinitialises the
 * tracking service, in that order. completeJob always returns true; exceptions from those calls
 * propagate instead.
 */
package co.meldelia.core.usecase

import co.meldelia.core.datasource.StopDataSource
import co.meldelia.core.model.CompletedType
import co.meldelia.core.repository.JobRepository
import javax.inject.Inject
import co.meldelia.core.tracking.TrackingServiceInterface
import timber.log.Timber

class CompleteJobUseCase @Inject constructor(
    jobRepository: JobRepository,
    private val stopDataSource: StopDataSource,
    private val trackingService: TrackingServiceInterface,
) {

    private val jobRepository: JobRepository = jobRepository

    suspend fun completeJob(
        timestamp: Long,
        completedType: CompletedType,
        journeyVehicleStopId: String,
        journeyVehicleId: String,
    ): Boolean {
        Timber.d("Complete the job with journeyVehicle id $journeyVehicleId at journeyVehicleStopId $journeyVehicleStopId")
        // Flagged unsynced before the completion is written, so the stop is already pending sync
        // when requestStateSync runs.
        stopDataSource.markStopUnsynced(journeyVehicleStopId)
        jobRepository.completeJob(
            timestamp = timestamp,
            completionReason = completedType,
            journeyId = journeyVehicleId,
            stopId = journeyVehicleStopId,
        )

        jobRepository.requestStateSync(journeyVehicleId)
        trackingService.initialize()
        return true
    }
}
