/*
 * Starts a driver break for a trip unless one already exists, and maps each outcome to a
 * StartDriverBreakResult. invoke asks the repository for an existing break on the trip and calls
 * startBreak only when none comes back. An exception from either call is caught and returned as
 * Failure rather than thrown.
 */
package co.meldelia.core.usecase.driverbreaks

import co.meldelia.core.model.driverBreaks.DriverBreak
import co.meldelia.core.repository.driverbreaks.DriverBreakDataRepository
import co.meldelia.core.repository.driverbreaks.DriverBreakRepository
import timber.log.Timber

class StartDriverBreakUseCase(
    driverBreakDataRepository: DriverBreakDataRepository
) {
    /**
     * Callers branch on this sealed type, so failures reach them as values.
     */
    sealed class StartDriverBreakResult {
        data class Failure(val exception: Exception) : StartDriverBreakResult()
        object DriverIdNotExist : StartDriverBreakResult()
        data class BreakAlreadyStarted(val driverBreak: DriverBreak) : StartDriverBreakResult()
        data class NewBreakStarted(val driverBreak: DriverBreak) : StartDriverBreakResult()
    }

    /**
     * Held through the DriverBreakRepository interface; invoke uses only getBreaksForJourney and
     * startBreak from it.
     */
    private val repository: DriverBreakRepository = driverBreakDataRepository

    suspend operator fun invoke(
        tripId: String,
        driverId: String
    ): StartDriverBreakResult {
        try {
            if (driverId.isEmpty()) {
                Timber.e("#DRIVER_BREAK the driver id can not be empty")
            }
            // A break already started on this journey vehicle is reported as BreakAlreadyStarted,
            // and startBreak is then skipped.
            val driverBreak = repository.getBreaksForJourney(tripId)
            if (driverBreak != null) {
                return StartDriverBreakResult.BreakAlreadyStarted(driverBreak)
            } else {
                val newBreak = repository.startBreak(tripId, driverId)
                return  StartDriverBreakResult.NewBreakStarted(newBreak)
            }
        } catch (e: Exception) {
           return StartDriverBreakResult.Failure(e)
        }

    }
}
