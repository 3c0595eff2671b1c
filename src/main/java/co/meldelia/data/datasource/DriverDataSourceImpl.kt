/*
 * Serves the driver's jobs, stops, passengers and purchases from local DAOs as flows, and pushes
 * driver actions to two remote services. Boarding changes are written locally first and the stop
 * is flagged UNSYNCED. updateState later gathers every stop not yet SYNCED, uploads them as one
 * journey state, and on success marks them SYNCED and runs completeJob. completeJob sends a job
 * completion only after setJobAsCompletedNotSynced has stored the completion row and set the
 * COMPLETED_NOT_SYNCED way status. Remote calls catch their exceptions and return Result.
 * getUpcomingJobs and updateState also tell networkErrorDataSource to retry on success or report a
 * failure.
 */
package co.meldelia.data.datasource

import co.meldelia.core.Result
import co.meldelia.core.datasource.DriverDataSource
import co.meldelia.core.datasource.NetworkErrorDataSource
import co.meldelia.core.exception.RequestVerificationCodeBlockedException
import co.meldelia.core.extenstions.formatTimestamp
import co.meldelia.core.model.CompletedType
import co.meldelia.core.model.DomainAnalyticsJobType
import co.meldelia.core.model.DriverNotification
import co.meldelia.core.model.Job
import co.meldelia.core.model.Note
import co.meldelia.core.model.PhoneNumber
import co.meldelia.core.model.Purchase
import co.meldelia.core.model.WayStatus
import co.meldelia.core.tracking.DriverTracker
import co.meldelia.data.api.MeldeliaDriverService
import co.meldelia.data.api.MeldeliaMiddleWareService
import co.meldelia.data.api.extenstion.toException
import co.meldelia.data.api.mapper.JobMapper as ApiJobMapper
import co.meldelia.data.api.model.request.CompleteJobRequest
import co.meldelia.data.api.model.request.GoToStopRequest
import co.meldelia.data.api.model.request.NoteData
import co.meldelia.data.api.model.request.NoteRequest
import co.meldelia.data.api.model.request.NotificationRequest
import co.meldelia.data.api.model.request.PhoneNumberRequest
import co.meldelia.data.api.model.request.VerifyPhoneNumberRequest
import co.meldelia.data.dao.BoardingDao
import co.meldelia.data.dao.GeofenceDao
import co.meldelia.data.dao.JobDao
import co.meldelia.data.dao.PassengerDao
import co.meldelia.data.dao.PurchaseDao
import co.meldelia.data.dao.StopDao
import co.meldelia.data.dao.TripCompletionDao
import co.meldelia.data.db.AppDatabase
import co.meldelia.data.mapper.JobMapper as DomainJobMapper
import co.meldelia.data.mapper.PurchaseDomainMapper
import co.meldelia.data.model.StopEntity
import co.meldelia.data.model.SyncState
import co.meldelia.data.api.model.JourneyVehicleState
import co.meldelia.data.model.TripCompletionEntity
import co.meldelia.data.sync.BoardingSyncProcessor
import co.meldelia.data.sync.StateApiSyncProcessor
import co.meldelia.data.sync.UpcommingJobsSyncProcessor
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Dependencies marked internal instead of private can be reached from other code in the same
 * module, while the private ones stay local to this class.
 */
internal class DriverDataSourceImpl(
    private val middleWare: MeldeliaMiddleWareService,
    internal val service: MeldeliaDriverService,
    internal val jobDao: JobDao,
    private val jobEntityMapper: ApiJobMapper,
    internal val jobDomainMapper: DomainJobMapper,
    internal val stopDao: StopDao,
    internal val boardingDao: BoardingDao,
    internal val passengerDao: PassengerDao,
    appDatabase: AppDatabase,
    internal val networkErrorDataSource: NetworkErrorDataSource,
    private val purchaseDao: PurchaseDao,
    private val purchaseDomainMapper: PurchaseDomainMapper,
    private val boardingSyncProcessor: BoardingSyncProcessor,
    internal val stateApiSyncProcessor: StateApiSyncProcessor,
    private val upcomingJobsSyncProcessor: UpcommingJobsSyncProcessor,
    private val purchasesDataSourceImpl: PurchasesDataSourceImpl,
    private val tripCompletionDao: TripCompletionDao,
    private val driverTracker: DriverTracker,
    private val geofenceDao: GeofenceDao
) : DriverDataSource {

    /**
     * Runs inside updateState's try block after a successful state upload. Any exception here,
     * including a missing job row, is caught there and turned into reportFailure and Result.Error.
     * The job's current way status is passed on, so completeJob only acts when the job was
     * completed locally while offline.
     */
    private suspend fun markLocalDataAsSyncedAndCompleted(
        stops: List<StopEntity>,
        stateJobId: String
    ) {
        Timber.i("#SYNC_PROCESS mark stops as synced ")
        stopDao.updateStopsBatch(stops.map { it.id }, SyncState.SYNCED)
        // isUts is read only for the debug log below.
        val isUts = jobDao.observeJob(stateJobId).firstOrNull()?.job?.isUts
        Timber.d("#SYNC_PROCESS is uts $isUts")
        val jobEntity = jobDao.observeJob(stateJobId).firstOrNull()?.job!!
        completeJob(jobEntity.wayStatus, stateJobId)
        networkErrorDataSource.retry()
    }

    /**
     * Each stored purchase row for the product is converted through
     * PurchaseDomainMapper.toPurchase. An empty DAO result gives an empty list.
     */
    override suspend fun getPurchasesForProduct(productId: String): List<Purchase> {
        return purchaseDao.getPassengerPurchases(productId).map {
            PurchaseDomainMapper.toPurchase(it)
        }
    }

    /**
     * Finalizes a job completed offline. Any way status other than COMPLETED_NOT_SYNCED returns at
     * once. A missing trip completion row also returns, without a request. completedAt is epoch
     * milliseconds, wrapped in a Date and formatted for the request.
     */
    suspend fun completeJob(wayStatus: String, journeyVehicleId: String) {
        if (wayStatus != "COMPLETED_NOT_SYNCED") {
            return
        }

        Timber.i("#SYNC_PROCESS mark completed and not synced job for journeyVehicleId: $journeyVehicleId")
        // The row written by setJobAsCompletedNotSynced supplies the stop id, completion type and
        // time, so that method must have run first.
        val trip = tripCompletionDao.getByJourneyVehicleId(journeyVehicleId) ?: return
        jobDao.markCompleted(journeyVehicleId)
        val request = CompleteJobRequest(
            journeyVehicleStopId = trip.journeyVehicleStopId,
            completedType = trip.completedType,
            completedOn = formatTimestamp(Date(trip.completedAt))
        )
        val response = service.completeJob(
            journeyVehicleId = journeyVehicleId,
            request = request
        )
        // Only a successful response triggers tracking and local cleanup. On failure only a
        // warning is logged and the stops, boardings and geofences are kept.
        if (response.isSuccessful) {

            val jobEntity = jobDao.observeJob(journeyVehicleId).firstOrNull()?.job
            // Order of checks decides the type. UTS combinations are tested first, and
            // scan-to-board beats shuttle. For example, isScanToBoard true with isUts true gives
            // UTS_SCAN_TO_BOARD, and isShuttle true with isUts false gives JUST_BOARD. Neither
            // flag gives BOOKED, and a missing job row gives NONE.
            val analyticsJobType = jobEntity?.let {
                when {
                    it.isScanToBoard && it.isUts -> DomainAnalyticsJobType.UTS_SCAN_TO_BOARD
                    it.isShuttle && it.isUts -> DomainAnalyticsJobType.UTS_JUST_BOARD
                    it.isScanToBoard -> DomainAnalyticsJobType.SCAN_TO_BOARD
                    it.isShuttle -> DomainAnalyticsJobType.JUST_BOARD
                    else -> DomainAnalyticsJobType.BOOKED
                }.name
            } ?: "NONE"

            driverTracker.trackCompleteJob(
                currentJourneyVehicleStopId = trip.journeyVehicleStopId,
                journeyVehicleId = journeyVehicleId,
                jobType = analyticsJobType
            )

            // After the server accepts the completion, the journey vehicle's stops, boardings and
            // geofences are removed locally.
            jobDao.markCompleted(journeyVehicleId)
            stopDao.clearStops(journeyId = journeyVehicleId)
            boardingDao.deleteBoardings(vehicleId = journeyVehicleId)
            geofenceDao.deleteGeofencesByJvId(journeyVehicleId = journeyVehicleId)
            Timber.i("#COMPLETE_JOB successfully completed job at journeyVehicleStopId: ${trip.journeyVehicleStopId}")
        } else {
            Timber.w("#COMPLETE_JOB problem when try to complete the job ${response.code()}")
        }
    }

    /**
     * isSignUp is sent as the resend flag. A number string that is not a valid Long makes toLong
     * throw, and the catch below turns that into Result.Error.
     */
    override suspend fun requestVerificationCode(
        number: PhoneNumber,
        driverId: String?,
        isSignUp: Boolean
    ): Result<String> {
        return try {
            val response = service.sendPhoneNumberVerificationCode(
                userId = driverId,
                request = PhoneNumberRequest(
                    prefix = number.prefix,
                    countryCode = number.countryCode,
                    number = number.number.toLong(),
                    resend = isSignUp
                )
            )
            // A blocked answer becomes RequestVerificationCodeBlockedException carrying the
            // server's limit. A missing body or an unsuccessful response becomes a
            // RuntimeException with an empty message.
            if (response.isSuccessful) {
                response.body()?.let { request ->
                    if (request.blocked) {
                        Result.Error(RequestVerificationCodeBlockedException(request.limit))
                    } else {
                        Result.Success("response.body()")
                    }
                } ?: Result.Error(RuntimeException(""))
            } else {
                Result.Error(RuntimeException(""))
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * filterNotNull means nothing is emitted while the job row is absent. A caller using first(),
     * as updateState does, suspends until the row exists.
     */
    override fun getJobById(journeyVehicleId: String): Flow<Job> {
        return jobDao.observeJob(journeyVehicleId).filterNotNull().map {
            jobDomainMapper.toJob(it)
        }
    }

    override suspend fun boardPassengers(
        journeyId: String,
        stopId: String,
        boardingPassengers: List<String>,
        offBoardingPassengers: List<String>,
        interval: Int?
    ) {
        // The stop is flagged UNSYNCED before the passenger changes, so the next updateState
        // includes it in its upload.
        withContext(Dispatchers.IO) {
            stopDao.updateSyncStates(listOf(stopId), SyncState.UNSYNCED)
            passengerDao.embarkPassengersFromJourney(stopId, boardingPassengers)
            passengerDao.disembarkPassengersFromJourney(stopId, offBoardingPassengers)
        }
    }

    /**
     * Writes the two things completeJob later needs: the completion row and the
     * COMPLETED_NOT_SYNCED way status that passes its guard. getAllCompletedAndNotSyncedJobs finds
     * jobs by that same status.
     */
    override suspend fun setJobAsCompletedNotSynced(
        completedAt: Long,
        completedType: CompletedType,
        journeyVehicleId: String,
        journeyVehicleStopId: String
    ) {
        tripCompletionDao.insertTripCompletion(
            entity = TripCompletionEntity(
                journeyVehicleId = journeyVehicleId,
                journeyVehicleStopId = journeyVehicleStopId,
                completedType = completedType,
                completedAt = completedAt
            )
        )
        jobDao.updateJobSyncState(
            journeyVehicleId = journeyVehicleId,
            wayStatus = ApiJobMapper.statusToString(WayStatus.CompletedNotSynced)
        )
    }

    override suspend fun verifyPhoneNumber(
        phoneNumber: PhoneNumber,
        driverId: String?,
        passCode: String
    ): Result<String> = try {
        val response = service.verifyPhoneNumber(
            userId = driverId,
            request = VerifyPhoneNumberRequest(
                prefix = phoneNumber.prefix,
                countryCode = phoneNumber.countryCode,
                code = passCode,
                number = phoneNumber.number.toLong()
            )
        )
        // A successful response without a body or password makes the non-null assertion throw. The
        // catch below returns that as Result.Error. An unsuccessful response carries the HTTP
        // message.
        if (response.isSuccessful) {
            val driverPassword = response.body()?.driverPassword
            Timber.d("Verified")
            Result.Success(driverPassword!!)
        } else {
            Result.Error(exception = RuntimeException(response.message()))
        }
    } catch (e: Exception) {
        Result.Error(e)
    }

    override fun getOffBoardingPassengersForJourneyStop(journeyVehicleStopId: String): Flow<List<String>> {
        // Each emitted selection is reduced to its passengers' travel plan ids, keeping their
        // order.
        return passengerDao.observeSelection(stopId = journeyVehicleStopId).map { passengers ->
            passengers.map { it.travelPlanId }
        }
    }

    override suspend fun getBoardedTravelPlanIds(journeyVehicleStopId: String): List<String> {
        return passengerDao.clearSelection(journeyStopId = journeyVehicleStopId)
    }

    override suspend fun getUpcomingJobs(driverId: String): Result<Unit> {
        return try {
            val response = middleWare.getUpcomingJobs()
            // Throwing here sends an unsuccessful response through the same catch as network
            // errors, so reportFailure runs for both.
            if (!response.isSuccessful) throw response.toException()
            val jobs = response.body()?.data
            // Purchases are refreshed only for the product ids of non-shuttle jobs. When the body
            // holds no data this step is skipped, but null jobs still reach the stop mapper and
            // syncJobs.
            if (jobs != null) {
                val purchases = jobs
                    .filter { job -> !job.isShuttle }
                purchasesDataSourceImpl.updatePurchases(purchases.map { job -> job.productId })
            }
            val stops = jobEntityMapper.toStopEntities(jobs)
            Timber.i("#SYNC_PROCESS Adding new upcoming jobs ${jobs?.size} Jobs.")
            upcomingJobsSyncProcessor.syncJobs(
                idHash = driverId,
                jobsApi = jobs,
                stops = stops?.let { ArrayList(it) }
            )
            networkErrorDataSource.retry()
            Result.Success(Unit)
        } catch (e: Exception) {
            networkErrorDataSource.reportFailure()
            Timber.d(e)
            Result.Error(e)
        }
    }

    override suspend fun sendNote(note: Note): Result<Unit> {
        return try {
            // Each call generates a new random id, so sending the same note twice gives two
            // distinct note ids. key and sign are forwarded unchanged.
            val uuid = UUID.randomUUID().toString()
            val noteData = NoteData(
                id = uuid,
                issue_type = note.type,
                message = note.message,
                journey_stop_id = note.journeyStopId,
                journey_stop_name = note.journeyStopName,
                journey_vehicle_stop_id = note.journeyVehicleStopId,
                journey_stop_status = note.journeyStopStatus.value
            )
            val response = service.submitNote(
                journeyVehicleId = note.journeyVehicleId,
                request = NoteRequest(
                    data = noteData,
                    key = note.key,
                    sign = note.sign
                ),
            )
            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                Result.Error(response.toException())
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getOffBoardedTravelPlanIds(journeyVehicleStopId: String): List<String> {
        return passengerDao.removeJourney(journeyVehicleStopId)
    }

    override suspend fun goToNextStop(
        marketId: String,
        journeyVehicleId: String,
        journeyVehicleStopId: String,
        tripStartedDateTime: String
    ) {
        // Failures are only logged, so the caller gets no signal that the server did not record
        // the stop change.
        withContext(Dispatchers.IO) {
            try {
                val response = service.goToStop(marketId, journeyVehicleId, journeyVehicleStopId, GoToStopRequest(tripStartedDateTime))
                // An unsuccessful response is thrown so the catch below logs it like a network failure.
                if (!response.isSuccessful) throw response.toException()
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    override fun getJobsForDriver(driverId: String): Flow<List<Job>> {
        return jobDao.observeJobs(driverId).map { jobs ->
            jobs.map { jobDomainMapper.toJob(it) }
        }
    }

    override suspend fun updateState(journeyVehicleId: String): Result<Unit> {
        // Only SYNCED stops are excluded, so SYNCING stops are sent again. For example, stops A
        // SYNCED, B UNSYNCED with sequence 3 and C SYNCING with sequence 4 give [B, C] and seq 3.
        val unsyncedStops = stopDao.observeStops(journeyVehicleId).first().filter { it.syncState != SyncState.SYNCED }
        Timber.i("#SYNC_PROCESS  Updating state unsynced stops: ${unsyncedStops.map { it.name }}.")
        val jobWithStops = jobDao.observeJob(journeyVehicleId).first()
        // Check if job is marked as complete
        if (jobWithStops?.job?.wayStatus == "COMPLETED" || unsyncedStops.isEmpty()) {
            return Result.Success(Unit)
        }

        // Stops are flagged SYNCING before the call. If the request itself throws, they stay
        // SYNCING, which the filter above still picks up on the next run.
        stopDao.updateSyncStates(unsyncedStops.map { it.id }, SyncState.SYNCING)

        Timber.i("#SYNC_PROCESS  start unsynced stops: ${unsyncedStops.map { it.name }}.")
        // get the sequence number
        val seq = unsyncedStops.firstOrNull()?.sequenceNumber.let { it ?: 1 }
        val job = getJobById(journeyVehicleId).first()
        val driverMarket = job.marketId
        // true when the stored job's isLoop is false. It is false when isLoop is true or the job
        // row is missing.
        val isJourneyFlagged = jobDao.observeJob(journeyVehicleId).first()?.job?.isLoop == false

        // Map the unsynced stops to their state objects.
        val unsyncedStopInfos = unsyncedStops.map { stateApiSyncProcessor.stopState(isJourneyFlagged, it) }

        // The value returned by getTripStartedDateTime becomes the third argument of the journey
        // state.
        val jobVehicleId = jobDao.getTripStartedDateTime(journeyVehicleId)

        // Create journey state object to send to the endpoint
        val journeyVehicleState = JourneyVehicleState(seq, unsyncedStopInfos, jobVehicleId)

        try {
            val stateUpdateDto = middleWare.updateState(
                driverMarket, journeyVehicleId, journeyVehicleState
            )
            // On success the local stops are marked SYNCED and the job may be completed.
            if (stateUpdateDto.isSuccessful) {
                Timber.i("#SYNC_PROCESS Updating state was a success! Set stops as synced.")
                updateScanToBoardSyncState(journeyVehicleState, SyncState.SYNCED)
                markLocalDataAsSyncedAndCompleted(unsyncedStops, journeyVehicleId)
            } else {
                Timber.i("#SYNC_PROCESS  Updating state was unsuccessful! ${stateUpdateDto.errorBody()}.")
                updateScanToBoardSyncState(journeyVehicleState, SyncState.UNSYNCED)
                Timber.i("#SYNC_PROCESS  set stops as unsynced for journey vehicle id: $journeyVehicleId")
                stopDao.setStopsSyncState(unsyncedStops.map { it.id }, SyncState.UNSYNCED)
                throw stateUpdateDto.toException()
            }
        } catch (e: Exception) {
            Timber.i("#SYNC_PROCESS  exception in state call: $e")
            networkErrorDataSource.reportFailure()
            Timber.d(e)
            return Result.Error(e)
        }
        return Result.Success(Unit)
    }

    override suspend fun markJobCompleted(id: String) {
        // The way status string comes from ApiJobMapper.statusToString, the same mapping
        // setJobAsCompletedNotSynced uses.
        jobDao.updateJobSyncState(id, ApiJobMapper.statusToString(WayStatus.Completed))
    }

    override suspend fun startTrip(journeyVehicleId: String, tripStartedDateTime: String) {
        jobDao.startTrip(journeyVehicleId, tripStartedDateTime)
    }

    /**
     * Only the passengers and boardings of this id are removed. The job row and its stops remain.
     */
    override suspend fun deleteAllFromJourney(id: String) {
        passengerDao.deleteByJourney(id)
        boardingDao.deleteBoardings(id)
    }

    override suspend fun getAllCompletedAndNotSyncedJobs(): List<Job> {
        // This literal is the status that setJobAsCompletedNotSynced stores and that completeJob
        // checks.
        return jobDao.getJobsByWayStatus("COMPLETED_NOT_SYNCED").map {
            jobDomainMapper.toJob(it)
        }
    }

    override suspend fun sendDriverNotification(notification: DriverNotification): Result<Unit> {
        return try {
            val response = service.sendNotification(
                NotificationRequest(
                    email = notification.email,
                    driverName = notification.driverName,
                    countryCode = notification.countryCode,
                    phoneNumber = notification.phoneNumber,
                    phonePrefix = notification.phonePrefix,
                    issueType = notification.issueType,
                    message = notification.message,
                    businessEmail = notification.businessEmail,
                    businessName = notification.businessName,
                    key = notification.key,
                    sign = notification.sign
                )
            )
            // Same pattern as sendNote: an unsuccessful response becomes an exception from
            // toException, and thrown errors are caught into Result.Error.
            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                Result.Error(response.toException())
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun markJobOutOfSync(id: String) {
        Timber.i("Set job invalid.")
        // The status is written as a literal string rather than through
        // ApiJobMapper.statusToString.
        jobDao.setJobStatus(id, "OUT_OF_SYNC")
    }
}
