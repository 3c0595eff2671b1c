/*
 * Ends a driver break for a journey vehicle by deleting its stored record, then reports how long
 * the break lasted in whole minutes.
 */
package co.meldelia.core.usecase.driverbreaks

import co.meldelia.core.repository.driverbreaks.DriverBreakDataRepository
import co.meldelia.core.repository.driverbreaks.DriverBreakRepository
import java.util.Date
import javax.inject.Inject

class EndDriverBreakUseCase @Inject constructor(
    driverBreakDatasource: DriverBreakDataRepository,
) {
    private val driverBreakRepository: DriverBreakRepository = driverBreakDatasource

    suspend operator fun invoke(
        journeyVehicleId: String,
    ): EndBreakResult {
        return try {
            // When no break exists, BreakNotExist is returned before anything is deleted.
            val existingBreak = driverBreakRepository.getBreaksForJourney(journeyVehicleId)
                ?: return EndBreakResult.BreakNotExist
            driverBreakRepository.deleteBreak(existingBreak)
            val durationMillis = Date().time - existingBreak.creationDate.time
            // Integer division truncates, so a break of 150000 ms becomes 2 minutes.
            val durationMinutes = (durationMillis / (1000 * 60)).toInt() // Convert milliseconds to minutes
            EndBreakResult.Success(durationMinutes)
        } catch (exception: Exception) {
            // Any exception from the lookup or the delete is returned as Failure instead of being
            // thrown.
            return EndBreakResult.Failure(exception)
        }
    }

    sealed class EndBreakResult {
        data class Success(val breakTime: Int) : EndBreakResult()
        object DriverIdNotExist : EndBreakResult()
        object BreakNotExist : EndBreakResult()
        data class Failure(val exception: Exception) : EndBreakResult()
    }
}
