/*
 * Reports a rider missing from the list for the current job: reads the current stop from a state
 * holder, waits for one job emission, then hands names, ids and a formatted timestamp to the
 * boarding data source; thrown exceptions become a failed Result.
 */
package co.meldelia.core.usecase.manualentry

import co.meldelia.core.datasource.BoardingDataSource
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.usecase.GetDateInMeldeliaFormatUseCase
import co.meldelia.core.usecase.GetDateInMeldeliaFormatUseCaseImpl
import co.meldelia.core.usecase.journey.GetCurrentStopInfoUseCase
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

class ManualEntryUseCase(
    private val datasource: BoardingDataSource,
    jobRepository: JobRepository,
    private val getCurrentStopInfoUseCase: GetCurrentStopInfoUseCase,
    getDateInMeldeliaFormatUseCase: GetDateInMeldeliaFormatUseCaseImpl
) {
    private val jobRepository: JobRepository = jobRepository
    private val getDateInMeldeliaFormatUseCase: GetDateInMeldeliaFormatUseCase = getDateInMeldeliaFormatUseCase

    /**
     * Reports a rider who is not in the list.
     * @param firstName the rider's name
     * @param lastName the rider's surname
     */
    suspend fun submitManualEntry(
        firstName: String,
        lastName: String,
    ): Result<Any> {
        return try {
            // Reads the state's current value once, so it may be null if no stop info has been
            // set.
            var journeyVehicleStopId = getCurrentStopInfoUseCase.stopInfo.value?.journeyVehicleStopId

            val currentJob = jobRepository.observeJobChanges().firstOrNull()
                ?: run {
                    Timber.tag("#MANUAL_ENTRY")
                        .i("No current job found for manual entry report.")
                    // This return leaves submitManualEntry itself, skipping the send and the catch
                    // block.
                    return Result.failure(IllegalStateException("No current job found"))
                }
            // A missing stop id is only logged; the report is still sent with a null stop id.
            if (journeyVehicleStopId == null) {
               Timber.tag("#MANUAL_ENTRY")
                   .i("current journey vehicle stop id not found")
            }
            // The request's own Result is returned. Values are passed through unvalidated.
            datasource.sendManualEntry(
                journeyVehicleId = currentJob.journeyVehicleId,
                riderName = firstName,
                riderSurname = lastName,
                journeyVehicleStopId = journeyVehicleStopId,
                timestamp = getDateInMeldeliaFormatUseCase.formatDate()
            )
        } catch (e: Exception) {
            // Catches failures from the job read, the date formatting and the send; e.cause may
            // print as null.
            Timber.tag("#MANUAL_ENTRY")
                .e("Failed to send manual entry report. ${e.cause}")
            Result.failure(e)
        }
    }
}
