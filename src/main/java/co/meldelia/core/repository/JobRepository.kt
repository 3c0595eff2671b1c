package co.meldelia.core.repository

import co.meldelia.core.Result
import co.meldelia.core.model.BoardUnboardTypeDomain
import co.meldelia.core.model.CompletedType
import co.meldelia.core.model.Job
import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.JourneyStop
import co.meldelia.core.model.Passenger
import co.meldelia.core.model.Purchase
import co.meldelia.core.model.User
import co.meldelia.core.model.scantoboard.ScanToBoardBoardingState
import co.meldelia.core.model.scantoboard.ScanToBoardParameters
import co.meldelia.core.usecase.journey.GetCurrentStopInfoUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Job repository interface to provide
 * a way to fetch and observe information connected to jobs.
 */
interface JobRepository {
    /**
     * The journey vehicle id of the current job; null while none is selected.
     */
    val jobStateFlow: MutableStateFlow<String?>
    val jobState: StateFlow<GetCurrentStopInfoUseCase.StopInfo?>
    /**
     * Not suspending, and typed as Result.Success, so failure has no place in the return type.
     */
    fun requestStateSync(jobId: String): Result.Success<Unit>
    suspend fun currentMarketId(): String?
    suspend fun startJourney(jobId: String): Result<Unit>
    fun observeUserJobs(userId: User): Flow<List<Job>>
    suspend fun updateBoardingStatus(
        jobId: String,
        stopId: String,
        travelPlanId: String,
        boarding: Boolean,
        timestamp: String,
        event: BoardUnboardTypeDomain
    )

    fun observeJob(jobId: String): Flow<Job>

    /**
     * lastTrackingUpdate may be null.
     */
    suspend fun updateJourneyStops(
        jobId: String,
        nextStopId: String,
        boardingPassengers: List<String>,
        offBoardingPassengers: List<String>,
        lastTrackingUpdate: Int?
    )

    /**
     * Sends the current job's state and reloads its stops and riders.
     */
    suspend fun refreshJobs()

    /**
     * departure true saves the boarding as departing, false as arriving.
     */
    suspend fun updateJobTimes(
        marketId: String,
        jobId: String,
        timestamp: Long,
        departure: Boolean
    )

    suspend fun recordStopArrival(stop: JourneyStop)

    suspend fun scanToBoard(parameters: ScanToBoardParameters)

    suspend fun scanAndVerify(parameters: ScanToBoardParameters, isScSc2b: Boolean)

    suspend fun previewScanToBoard(parameters: ScanToBoardParameters)

    suspend fun boardPassenger(
        jobId: String,
        stopId: String,
        id: String,
        boarding: Boolean,
        event: BoardUnboardTypeDomain
    )

    suspend fun recordStopDeparture(stop: JourneyStop)

    suspend fun addJustBoardDisembarkPassenger(
        journeyVehicleStopId: String,
        journeyVehicleId: String,
        timestamp: Long,
        disembark: Boolean
    )

    /**
     * Removes the newest just-board boarding (or disembarking) at the stop.
     */
    suspend fun removeJustBoardPassenger(journeyVehicleStopId: String, disembark: Boolean)

    suspend fun getNewScanToBoardState(riderId: String, journeyStopId: String, journeyId: String): ScanToBoardBoardingState

    fun getPassengersByRider(jobId: String, riderId: String): List<Passenger>

    fun getPassengersByCode(jobId: String, code: String): List<Passenger>

    /**
     * Takes no job id: the current job.
     */
    fun observeJobChanges(): Flow<Job?>

    fun observeJobStops(jobId: String): Flow<Job>

    /**
     * The only job mutation here that is not a suspend function.
     */
    fun selectJob(journeyId: String?)

    /**
     * The purchases of the job's product (riders with passes).
     *
     * @param journeyId - journey id (job id)
     */
    suspend fun getPurchasesForJob(journeyId: String): List<Purchase>

    /**
     * Ends a job.
     *
     * @param jobId - journey id (job id)
     */

    suspend fun endJob(jobId: String)

    /**
     * Syncs a job's stops and state with the backend.
     *
     * @param jobId - journey id (job id)
     */

    suspend fun syncJob(jobId: String): Result<Unit>

    /**
     * The purchases of a product.
     */
    suspend fun getPurchasesForProduct(productId: String): List<Purchase>

    /**
     * Needs the stop id and completion reason as well as the journey id; endJob takes only the job
     * id.
     */
    suspend fun completeJob(
        timestamp: Long,
        completionReason: CompletedType,
        journeyId: String,
        stopId: String
    )

    /**
     * Takes an explicit flag, so the same call both activates and deactivates.
     */
    suspend fun setJobActive(jobId: String, isActive: Boolean)

    fun observeCombinedJob(jobId: String): Flow<JourneyState>
}
