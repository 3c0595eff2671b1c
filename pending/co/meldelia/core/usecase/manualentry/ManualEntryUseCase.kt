package co.meldelia.core.usecase.manualentry

import co.meldelia.core.datasource.BoardingDataSource
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.usecase.GetDateInMeldeliaFormatUseCase
import co.meldelia.core.usecase.GetDateInMeldeliaFormatUseCaseImpl
import co.meldelia.core.usecase.journey.GetCurrentStopInfoUseCase
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

class ManualEntryUseCase(
    private val datasource: BoardingDataSource,
    jobRepository: JobRepositoryImpl,
    private val getCurrentStopInfoUseCase: GetCurrentStopInfoUseCase,
    getDateInMeldeliaFormatUseCase: GetDateInMeldeliaFormatUseCaseImpl
) {
    private val jobRepository: JobRepository = jobRepository
    private val getDateInMeldeliaFormatUseCase: GetDateInMeldeliaFormatUseCase = getDateInMeldeliaFormatUseCase

    /**
     * Submits a manual entry report for boarding/alighting.
     * @param reportType type of the report
     * @param reportValue count or value for the report
     */
    suspend operator fun invoke(
        reportType: String,
        reportValue: String,
    ): Result<Any> {
        return try {
            // Reads the current stop state once and may be null.
            var journeyVehicleStopId = getCurrentStopInfoUseCase.stopInfo.value?.journeyVehicleStopId

            // A null first emission fails without throwing and never reaches the insert.
            val currentJob = jobRepository.observeJobChanges().firstOrNull()
                ?: run {
                    Timber.tag("#MANUAL_ENTRY")
                        .i("No current job found for manual entry report.")
                    return Result.failure(IllegalStateException("No current job found"))
                }
            // A missing stop id is only logged. The report is still inserted with a null
            // journeyVehicleStopId.
            if (journeyVehicleStopId == null) {
               Timber.tag("#MANUAL_ENTRY")
                   .i("current journey vehicle stop id not found")
            }
            // The insert's own Result is returned. Values are passed through unvalidated, with
            // reportType as direction and reportValue as spaces.
            datasource.insertBoarding(
                journeyVehiceId = currentJob.journeyVehicleId,
                spaces = reportValue,
                direction = reportType,
                time = getDateInMeldeliaFormatUseCase.formatDate(),
                journeyVehicleStopId = journeyVehicleStopId
            )
        } catch (e: Exception) {
            Timber.tag("#MANUAL_ENTRY")
                .e("Failed to send manual entry report. ${e.cause}")
            Result.failure(e)
        }
    }
}
