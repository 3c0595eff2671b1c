/*
 * Records a boarding event at one stop of a journey in local storage. It flags the stop unsynced,
 * logs both list sizes, then upserts the boarders and passes the off-boarders to replaceAll for
 * the journey.
 */
package co.meldelia.data.datasource

import co.meldelia.core.Result
import co.meldelia.data.model.PassengerEntity
import co.meldelia.data.model.SyncState
import timber.log.Timber

internal suspend fun DriverDataSourceImpl.boardPassengers(
    stopId: Int?,
    journeyId: String,
    stopName: String,
    boardingPassengers: List<PassengerEntity>,
    offBoardingPassengers: List<PassengerEntity>
): Result<Unit> {
    // Mark the stop as unsynced
    if (stopId != null) {
        // Skipped when stopId is null; the passenger writes still run.
        stopDao.updateSyncState(stopId, journeyId, SyncState.UNSYNCED)
    }

    Timber.d(
        " JokurneyArrivedStopViewModel Boarding passengers $stopName $journeyId ${boardingPassengers.size}"
    )
    Timber.d(
        " JourneyArrivedStopViewModel UnBoarding passengers $stopName $journeyId ${offBoardingPassengers.size}"
    )

    // Store the boarding passengers locally
    passengerDao.upsertPassengers(
        journeyId = journeyId,
        incoming = boardingPassengers
    )

    // Store the off-boarding passengers locally
    passengerDao.replaceAll(
        journeyId,
        offBoardingPassengers
    )

    // Nothing here catches exceptions, so DAO errors propagate instead of becoming a failure
    // Result.
    return Result.Success(Unit)
}
