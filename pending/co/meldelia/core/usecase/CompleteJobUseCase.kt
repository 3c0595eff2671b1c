package co.meldelia.core.usecase

import co.meldelia.core.datasource.StopDataSource
import co.meldelia.core.model.CompletedType
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.tracking.TrackingServiceInterface
import timber.log.Timber

class CompleteJobUseCase(
    jobRepository: JobRepositoryImpl,
    private val stopDao: StopDataSource,
    private val trackingService: TrackingServiceInterface,
) {

    private val jobRepository: JobRepository = jobRepository

    suspend fun completeJob(
        terminologyId: Long,
        completedType: CompletedType,
        journeyVehicleStopId: String,
        journeyVehicleId: String,
    ): Boolean {
        Timber.d("Complete the job with journeyVehicle id $journeyVehicleId at journeyVehicleStopId $journeyVehicleStopId")
        stopDao.getStopDetails(journeyVehicleStopId)
        jobRepository.completeJob(
            terminologyId = terminologyId,
            journeyVehicleId = journeyVehicleId,
            journeyVehicleStopId = journeyVehicleStopId,
            completedType = completedType,
        )

        jobRepository.getJobResult(journeyVehicleId = journeyVehicleId)
        trackingService.initialize()
        return true
    }
}
