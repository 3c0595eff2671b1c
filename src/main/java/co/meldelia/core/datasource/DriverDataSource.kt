/*
 * Contract for driver features: phone verification, jobs, boarding at stops, trip progress, notes
 * and notifications. Data that changes is observed as Flows, and one-shot work uses suspend calls,
 * several of them returning Result. Completion is written in two steps: setJobAsCompletedNotSynced
 * stores it locally, and getAllCompletedAndNotSyncedJobs reads those jobs back so they can be sent
 * later.
 */
package co.meldelia.core.datasource

import co.meldelia.core.Result
import co.meldelia.core.model.CompletedType
import co.meldelia.core.model.DriverNotification
import co.meldelia.core.model.Job
import co.meldelia.core.model.Note
import co.meldelia.core.model.PhoneNumber
import co.meldelia.core.model.Purchase
import kotlinx.coroutines.flow.Flow

/**
 * Contract for driver session and job operations.
 */
interface DriverDataSource {

    suspend fun getPurchasesForProduct(productId: String): List<Purchase>

    /**
     * driverId is nullable, so a code can be requested before a driver id is known, and isSignUp
     * tells sign-up apart from login.
     */
    suspend fun requestVerificationCode(number: PhoneNumber, driverId: String?, isSignUp: Boolean): Result<String>

    /**
     * passCode is the code sent after requestVerificationCode, and the same PhoneNumber is passed
     * to both calls.
     */
    suspend fun verifyPhoneNumber(phoneNumber: PhoneNumber, driverId: String?, passCode: String): Result<String>

    /**
     * Waits for the job row: emissions while it is absent are skipped.
     */
    fun getJobById(journeyVehicleId: String): Flow<Job>

    fun getJobsForDriver(driverId: String): Flow<List<Job>>

    /**
     * Boarding and offboarding id lists for one stop go in a single call, and either list may be
     * empty; interval is optional.
     */
    suspend fun boardPassengers(
        journeyId: String,
        stopId: String,
        boardingPassengers: List<String>,
        offBoardingPassengers: List<String>,
        interval: Int?
    )

    /**
     * completedAt is a Long, while startTrip and goToNextStop take their times as date-time
     * strings.
     */
    suspend fun setJobAsCompletedNotSynced(
        completedAt: Long,
        completedType: CompletedType,
        journeyVehicleId: String,
        journeyVehicleStopId: String
    )

    /**
     * Observed as a Flow, whereas getOffBoardedTravelPlanIds returns a single snapshot.
     */
    fun getOffBoardingPassengersForJourneyStop(journeyVehicleStopId: String): Flow<List<String>>

    /**
     * Gives a one-time list instead of a Flow, so it does not update when boardings change.
     */
    suspend fun getBoardedTravelPlanIds(journeyVehicleStopId: String): List<String>

    /**
     * GET the upcoming jobs, save the purchases of their products and sync the local jobs.
     */
    suspend fun getUpcomingJobs(driverId: String): Result<Unit>

    suspend fun sendNote(note: Note): Result<Unit>

    suspend fun getOffBoardedTravelPlanIds(journeyVehicleStopId: String): List<String>

    /**
     * tripStartedDateTime is the same string format that startTrip takes.
     */
    suspend fun goToNextStop(marketId: String, journeyVehicleId: String, journeyVehicleStopId: String, tripStartedDateTime: String)

    suspend fun updateState(journeyVehicleId: String): Result<Unit>

    suspend fun markJobCompleted(id: String)

    suspend fun startTrip(journeyVehicleId: String, tripStartedDateTime: String)

    suspend fun deleteAllFromJourney(id: String)

    /**
     * Returns the jobs stored through setJobAsCompletedNotSynced that are still waiting to be
     * sent.
     */
    suspend fun getAllCompletedAndNotSyncedJobs(): List<Job>

    suspend fun sendDriverNotification(notification: DriverNotification): Result<Unit>

    suspend fun markJobOutOfSync(id: String)
}
