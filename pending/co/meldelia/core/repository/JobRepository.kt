package co.meldelia.core.repository

import co.meldelia.core.Result
import co.meldelia.core.model.BoardUnboardTypeDomain
import co.meldelia.core.model.CompletedType
import co.meldelia.core.model.JourneyStop
import co.meldelia.core.model.User
import co.meldelia.core.model.scantoboard.ScanToBoardParameters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Job repository interface to provide
 * a way to fetch and observe information connected to jobs.
 */
interface JobRepository {
    val jobStateFlow: MutableStateFlow<Boolean>
    val jobState: StateFlow<*>
    /**
     * Not suspending, and typed as Result.Success, so failure has no place in the return type.
     */
    fun getJobResult(jobId: String): Result.Success<*>
    suspend fun syncJobs()
    suspend fun fetchJob(jobId: String)
    fun observeUserJobs(userId: User): Flow<*>
    suspend fun updateBoardingStatus(
        jobId: String,
        jobStopId: String,
        passengerId: String,
        hasBoarded: Boolean,
        boardingStopId: String,
        type: BoardUnboardTypeDomain
    )

    fun observeJob(jobId: String): Flow<*>

    /**
     * stops, passengers and lastTrackingUpdate may all be null.
     */
    suspend fun updateJourneyStops(
        jobId: String,
        nextStopId: String,
        stops: List<JourneyStop>?,
        passengers: List<*>?,
        lastTrackingUpdate: Int?
    )

    suspend fun refreshJobs()

    /**
     * isOnline defaults to true; callers recording an offline update must pass false.
     */
    suspend fun updateJobTimes(
        jobId: String,
        jobStopId: String,
        timestamp: Long,
        isOnline: Boolean = true
    )

    suspend fun completeStop(stop: JourneyStop)

    suspend fun scanToBoard(parameters: ScanToBoardParameters)

    suspend fun scanAndVerify(parameters: ScanToBoardParameters, isOnline: Boolean)

    /**
     * Unlike scanToBoard and scanAndVerify, this returns a value.
     */
    suspend fun previewScanToBoard(parameters: ScanToBoardParameters): Any?

    suspend fun boardPassenger(
        jourVehicleId: String,
        journeyStopId: String,
        passengerId: String,
        hasBoarded: Boolean,
        boardMethod: BoardUnboardTypeDomain?
    )

    suspend fun skipStop(stop: JourneyStop)

    suspend fun cancelPassenger(journeyId: String, journeyStopId: String, journeyStopPassengerId: String)

    suspend fun reportIssue(stopId: String, issueId: String)

    /**
     * Takes no job id, unlike observeJob and observeJobStops.
     */
    fun observeJobChanges(): Flow<*>

    fun observeJobStops(jobId: String): Flow<*>

    /**
     * The only job mutation here that is not a suspend function.
     */
    fun resetJob(journeyId: String)

    /**
     * Starts a job.
     *
     * @param journeyId - journey id (job id)
     */

    suspend fun startJob(journeyId: String)

    /**
     * Ends a job.
     *
     * @param jobId - journey id (job id)
     */

    suspend fun endJob(jobId: String)

    /**
     * Pauses a job.
     *
     * @param jobId - journey id (job id)
     */

    suspend fun pauseJob(jobId: String)

    /**
     * Resumes a job.
     *
     * @param jobId - journey id (job id)
     */

    suspend fun resumeJob(jobId: String)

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

    suspend fun assignJob(jobId: String, analystId: String)

    /**
     * Takes an explicit flag, so the same call both activates and deactivates.
     */
    suspend fun setJobActive(jobId: String, isActive: Boolean)

    fun observeCombinedJob(jobId: String): Flow<*>
}
