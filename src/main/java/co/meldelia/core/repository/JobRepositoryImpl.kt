/*
 * Coordinates a driver's journeys across the driver, stop, boarding and purchase data sources. The
 * selected journey id in journeyVehicleIdState drives observeJobChanges, and that flow feeds the
 * start-up sync, the start of the journey and the current-job state set up in init. Journey ids
 * can also be queued on a conflated channel, whose consumer pushes each journey's state through
 * updateStateInternal. observeCombinedJob merges a job with its passengers into a JourneyState,
 * using handleAtStop and handleFinalStop for stops. syncV2 first pushes other completed but
 * unsynced jobs, then runs legacySync for the given journey; an out-of-sync error resets that
 * journey through resetJourney.
 */
package co.meldelia.core.repository

import co.meldelia.core.Result
import co.meldelia.core.datasource.BoardingDataSource
import co.meldelia.core.datasource.DriverDataSource
import co.meldelia.core.datasource.PurchasesDataSource
import co.meldelia.core.datasource.StopDataSource
import co.meldelia.core.exception.JourneyOutOfSyncException
import co.meldelia.core.mapper.JobRepositoryMapper
import co.meldelia.core.model.BoardUnboardTypeDomain
import co.meldelia.core.model.Boarding
import co.meldelia.core.model.BoardingState
import co.meldelia.core.model.CompletedType
import co.meldelia.core.model.Job
import co.meldelia.core.model.JobType
import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.JourneyStop
import co.meldelia.core.model.JourneyType
import co.meldelia.core.model.Passenger
import co.meldelia.core.model.SafeguardMode
import co.meldelia.core.model.SyncState
import co.meldelia.core.model.User
import co.meldelia.core.model.UtsJourney
import co.meldelia.core.model.Purchase
import co.meldelia.core.model.scantoboard.ScanToBoardBoardingParameters
import co.meldelia.core.model.scantoboard.ScanToBoardParameters
import co.meldelia.core.model.toAnalyticsJobType
import co.meldelia.core.repository.driverbreaks.DriverBreakDataRepository
import co.meldelia.core.repository.driverbreaks.DriverBreakRepository
import co.meldelia.core.tracking.DriverTracker
import co.meldelia.core.usecase.GetDateInMeldeliaFormatUseCase
import co.meldelia.core.usecase.GetDateInMeldeliaFormatUseCaseImpl
import co.meldelia.core.usecase.journey.GetCurrentStopInfoUseCase
import co.meldelia.core.extenstions.collectLatestWithScope
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

typealias stopId = String

typealias passengerId = String

/**
 * Implements JobRepository on top of the data sources. Its init block starts long-running
 * collectors, so any instance begins reading and syncing the selected journey as soon as it is
 * constructed.
 */
@Singleton
@ExperimentalCoroutinesApi
@FlowPreview
class JobRepositoryImpl constructor(
    private val stopDataSource: StopDataSource,
    private val driverDataSource: DriverDataSource,
    driverBreakRepository: DriverBreakDataRepository,
    internal val userRepository: UserRepository,
    private val boardingDataSource: BoardingDataSource,
    private val jobRepositoryMapper: JobRepositoryMapper,
    dateInMeldeliaFormatUseCase: GetDateInMeldeliaFormatUseCaseImpl,
    internal val currentStopInfoUseCase: GetCurrentStopInfoUseCase,
    private val purchasesDataSource: PurchasesDataSource,
    private val driverTracker: DriverTracker,
    defaultDispatcher: CoroutineDispatcher
) : JobRepository {

    /**
     * Kept under the narrower DriverBreakRepository type, so only that interface's members are
     * reachable through this field.
     */
    internal val driverBreakRepository: DriverBreakRepository = driverBreakRepository

    /**
     * Narrowed to the use case interface; formatDate(null) is used below to stamp the current time
     * for trip starts and scan boarding.
     */
    private val dateInMeldeliaFormatUseCase: GetDateInMeldeliaFormatUseCase = dateInMeldeliaFormatUseCase

    /**
     * Holds the selected journey id; null means no journey is selected, and observeJobChanges then
     * emits null.
     */
    val journeyVehicleIdState = MutableStateFlow<String?>(null)

    internal val timeoutMillis = TimeUnit.SECONDS.toMillis(300)

    /**
     * Conflated, so only the latest unread id is kept. If "A" and then "B" are sent before the
     * consumer reads, only "B" has its state updated.
     */
    internal val stateChannel: Channel<String> = Channel(Channel.CONFLATED)

    /**
     * Written by the init collector with each job from observeJobChanges, including null when no
     * journey is selected.
     */
    private val currentJobState = MutableStateFlow<Job?>(null)
    /**
     * Taken from the use case once at construction and exposed unchanged through jobState.
     */
    private val currentStopInfoState = currentStopInfoUseCase.stopInfo

    private val TAG = JobRepositoryImpl::class.java.simpleName

    init {
        val eventChannel = Channel<Any>(67)

        // Reads ids one at a time, so a slow updateStateInternal call delays the next one. Ids
        // sent meanwhile collapse to the latest.
        GlobalScope.launch {
            // updates the state of every journey sent through the state channel
            stateChannel.consumeAsFlow().collect { journeyVehicleId ->
                updateStateInternal(journeyVehicleId)
            }
        }

        // Runs concurrently with initialSync; there is no ordering between the sync and the
        // startJourney call of these two coroutines.
        GlobalScope.launch {
            syncOnStart()
        }.invokeOnCompletion {
        }

        // Reads the selected job once and starts it, so every construction with a journey already
        // selected resends the move to its first stop.
        GlobalScope.launch {
            initialSync()
        }

        // The periodic sync of the selected journey; a newly selected journey restarts it.
        GlobalScope.launch {
            collectJourneyVehicleIds()
        }

        GlobalScope.launch {
            collectUsers()
        }

        // Stores each job before applyCurrentStop runs, so currentJobState already holds that job
        // when the stop is applied.
        collectLatestWithScope(observeJobChanges(), { currentJob ->
            currentJobState.value = currentJob
            applyCurrentStop(currentJob)
        }, CoroutineScope(defaultDispatcher))
    }
    //------------------------------------ state and sync

    /**
     * First sync - be sure that the journey is up to date
     */
    private suspend fun syncOnStart() {

        // Only the first emission is read. Until selectJob sets a journey id, this is null and
        // nothing is synced or completed.
        observeJobChanges().firstOrNull()?.let { job ->

            val anyStopToSync =
                stopDataSource.getStopsForJourney(job.journeyVehicleId).first().any { stop ->
                    stop.syncState != SyncState.SYNCED
                }

            // Any stop whose syncState is not SYNCED routes to a full sync instead of completion.
            if (anyStopToSync) {
                Timber.d("Start Sync stops and riders")
                syncV2(job.journeyVehicleId)
            }
            //if all stops synced then set job as completed
            else {
                Timber.d("This journey has been completed")
                Timber.v("Journey is completed, delete it: $${job.journeyVehicleId}")
                // A journey with no stops also ends up here, because any on an empty list is
                // false.
                setJobAsCompleted(job.journeyVehicleId)
            }
        }
    }

    /**
     * Only the first emission is read, so a journey selected later is not started from here.
     */
    private suspend fun initialSync() {
        observeJobChanges().firstOrNull()?.let {
            startJourney(it.journeyVehicleId)
        }
    }

    /**
     * Returns null when no journey is selected.
     */
    override suspend fun currentMarketId(): String? {
        return observeJobChanges().firstOrNull()?.marketId
    }

    /**
     * Passing null clears the selection, and observeJobChanges switches to emitting null.
     */
    override fun selectJob(journeyVehicleId: String?) {
        journeyVehicleIdState.value = journeyVehicleId
    }

    override fun observeJobChanges(): Flow<Job?> {
        // flatMapLatest drops the previous journey's job flow whenever a new id arrives, so only
        // the newest selection is observed.
        return journeyVehicleIdState
            .flatMapLatest { journeyVehicleId ->
                // no job while no journey is selected
                if (journeyVehicleId == null) flowOf(null) else driverDataSource.getJobById(journeyVehicleId)
            }
    }

    override fun observeJob(jobId: String): Flow<Job> {
        return driverDataSource.getJobById(jobId)
    }

    /**
     * Returns the same flow as observeJob; no stop-specific filtering is applied.
     */
    override fun observeJobStops(jobId: String): Flow<Job> = observeJob(jobId)


    // combine jobs
    override fun observeCombinedJob(journeyVehicleId: String): Flow<JourneyState> {
        // combine emits only after both the job and the passenger flows have emitted once, then
        // emits again whenever either changes.
        return combine(
            driverDataSource.getJobById(journeyVehicleId).filter {
                // Jobs with an empty journeyVehicleId are skipped and never reach JourneyState.
                it.journeyVehicleId.isNotEmpty()
            },
            stopDataSource.getPassengersForJourney(journeyVehicleId)
        ) { job, passengers ->
            JourneyState.invoke(
                job,
                passengers,
                { stop -> handleAtStop(job, passengers, job.stops, stop) },
                { stop -> handleFinalStop(job, passengers, stop) }
            ).also {
                Timber.d("journey passengers for journey ${passengers.size} -> entity state $it ")
            }
        }
    }

    /**
     * The same state flow that selectJob writes, so readers see every selection change.
     */
    override val jobStateFlow get() = journeyVehicleIdState

    /**
     * firstOrNull on the state flow returns its current value at once, so this never waits for a
     * selection.
     */
    override suspend fun refreshJobs() {
        journeyVehicleIdState.firstOrNull()?.let {
            Timber.tag("#GEOFENCE_SYNC")
                .d("Syncing current trip for $it")
            // Only queues the id on stateChannel; the sync itself runs later in the init consumer,
            // so this returns before it finishes.
            requestStateSync(it)
            Timber.tag("#GEOFENCE_SYNC")
                .d("Syncing current trip was successful.")
        } ?: run {
            Timber.tag("#GEOFENCE_SYNC")
                .i("No current journey vehicle ID found.")
        }

    }

    /**
     * Success is returned whatever trySend reports; the send outcome appears only in the verbose
     * log.
     */
    override fun requestStateSync(journeyVehicleId: String): Result.Success<Unit> =
        stateChannel.trySend(journeyVehicleId).also {
            Timber.v("Update state for $journeyVehicleId sent: ${!it.isFailure}")
        }.let {
            Result.Success(Unit)
        }
    //--------------------------------------- job data

    override fun getPassengersByCode(jobId: String, code: String): List<Passenger> =
        stopDataSource.getPassengersByCode(jobId, code)

    override val jobState get() = currentStopInfoState

    /**
     * true stores DISEMBARKING and false stores BOARDING for the whole journey id.
     */
    override suspend fun setJobActive(journeyVehicleId: String, activeState: Boolean) {
        if (activeState) {
            boardingDataSource.updateBoardingState(journeyVehicleId, BoardingState.DISEMBARKING)
        } else {
            boardingDataSource.updateBoardingState(journeyVehicleId, BoardingState.BOARDING)
        }
    }

    /**
     * Saves the boarding state of the journey
     */
    override suspend fun updateJobTimes(
        marketId: String,
        journeyVehicleId: String,
        timeMillis: Long,
        departure: Boolean
    ) {
        // A departure is saved as DISEMBARKING with the disembarking flag set; an arrival is saved
        // as BOARDING with the flag cleared.
        val boardingState: BoardingState = if (departure) {
            BoardingState.DISEMBARKING
        } else {
            BoardingState.BOARDING
        }

        boardingDataSource.saveBoarding(
            Boarding(
                0L,
                journeyVehicleId,
                null,
                null,
                marketId,
                boardingState,
                departure,
                timeMillis
            )
        )
    }

    /**
     * Jobs
     */

    override suspend fun getPurchasesForJob(journeyId: String): List<Purchase> {
        // first() suspends until the job flow emits, then the job's productId selects the
        // purchases.
        val job = driverDataSource.getJobById(journeyId).first()
        return driverDataSource.getPurchasesForProduct(job.productId)
    }

    override suspend fun completeJob(
        timestamp: Long,
        completionReason: CompletedType,
        journeyId: String,
        stopId: String
    ) {
        // Only records the completion with its reason, stop and timestamp; no sync call is made
        // here.
        driverDataSource.setJobAsCompletedNotSynced(
            timestamp, completionReason, journeyId, stopId
        )
    }

    /**
     * Completion and its tracking run before the journey's data is deleted.
     */
    override suspend fun endJob(jobId: String) {
        setJobAsCompleted(jobId)
        driverDataSource.deleteAllFromJourney(jobId)
    }

    override suspend fun syncJob(journeyVehicleId: String): Result<Unit> {
        Timber.d("#SYNC_PROCESS New Syncing stops for journeyVehicleId -> $journeyVehicleId")
        // Also pushes the other completed but unsynced jobs before the given journey; see syncV2.
        return syncV2(journeyVehicleId)
    }

    override suspend fun getPurchasesForProduct(productId: String): List<Purchase> {
        return driverDataSource.getPurchasesForProduct(productId)
    }
    //------------------------------------- journey stops

    override suspend fun startJourney(journeyVehicleId: String): Result<Unit> {
        Timber.d("Starting journey $journeyVehicleId")
        // Suspends until the job flow emits.
        val job = driverDataSource.getJobById(journeyVehicleId).first()
        // The same start time is sent with the status update and stored by startTrip, so both
        // record the same value. A recorded tripStartedDateTime is reused as it is.
        val startedAt = job.tripStartedDateTime ?: dateInMeldeliaFormatUseCase.formatDate(null)
        // Market and first stop come from the stored job, so the move always targets the job's
        // first stop, even on a restart.
        val marketId = job.marketId
        val firstStopId = job.firstStopId
        Timber.d("Go to next stop. JourneyVehicleId: $journeyVehicleId, JourneyVehicleStopId: $firstStopId")
        // startTrip runs whatever this call gives, and the caller gets Success.
        driverDataSource.goToNextStop(
            marketId = marketId,
            journeyVehicleId = journeyVehicleId,
            journeyVehicleStopId = firstStopId,
            tripStartedDateTime = startedAt,
        )
        //mark job as assigned in the app data
        driverDataSource.startTrip(journeyVehicleId, startedAt)
        return Result.Success(Unit)
    }

    /**
     * The arrival time is epoch milliseconds taken at the moment of the call.
     */
    override suspend fun recordStopArrival(stop: JourneyStop) {
        Timber.d("Arrived at stop: ${stop.name}, ${stop.id}")
        Timber.v("sync Setting arrival time for stop: ${stop.id}")
        stopDataSource.setStopArrivalTime(stop, System.currentTimeMillis())
    }

    /**
     * The departure time is epoch milliseconds taken at the moment of the call; handleFinalStop
     * shows safeguarding only while the final stop has no realDepartureTime.
     */
    override suspend fun recordStopDeparture(stop: JourneyStop) {
        Timber.d("Departed from stop: ${stop.name}, ${stop.id}")
        Timber.v("sync Setting departure time for stop: ${stop.id}")
        stopDataSource.setStopDepartureTime(stop, System.currentTimeMillis())
    }

    /**
     * Boards and offboards passenger lists at nextStopId in one call; lastTrackingUpdate is passed
     * through as the interval and may be null.
     */
    override suspend fun updateJourneyStops(
        jobId: String,
        nextStopId: String,
        boardingPassengers: List<String>,
        offBoardingPassengers: List<String>,
        lastTrackingUpdate: Int?
    ) = driverDataSource.boardPassengers(
            journeyId = jobId,
            stopId = nextStopId,
            boardingPassengers = boardingPassengers,
            offBoardingPassengers = offBoardingPassengers,
            interval = lastTrackingUpdate
        )

    /**
     * Boarding
     */

    override suspend fun updateBoardingStatus(
        jobId: String,
        stopId: String,
        travelPlanId: String,
        boarding: Boolean,
        timestamp: String,
        event: BoardUnboardTypeDomain
    ) = withContext(Dispatchers.IO) {
        // travelPlanId is passed as the ticket id and the timestamp string as the ticket argument
        // of stopDataSource.boardPassenger.
        setPassengerBoardingInternal(
            jobId,
            stopId,
            travelPlanId,
            boarding,
            timestamp,
            event
        )
    }

    /**
     * Delegates to stopDataSource.unboardPassenger, with the boarding flag passed as its offboard
     * argument.
     */
    override suspend fun boardPassenger(
        jobId: String,
        stopId: String,
        id: String,
        boarding: Boolean,
        event: BoardUnboardTypeDomain
    ) = withContext(Dispatchers.IO) {
        setPassengerOffBoardingInternal(jobId, stopId, id, boarding, event)
    }

    override suspend fun addJustBoardDisembarkPassenger(
        journeyVehicleStopId: String,
        journeyVehicleId: String,
        timestamp: Long,
        disembark: Boolean
    ) {
        // Saves a stop-level record with no travel plan or rider. The disembark flag sets both the
        // state and the disembarking field.
        boardingDataSource.saveBoarding(
            Boarding(
                id = 0L,
                journeyVehicleId = journeyVehicleId,
                travelPlanId = null,
                riderId = null,
                journeyVehicleStopId = journeyVehicleStopId,
                boardingState = if (disembark) BoardingState.DISEMBARKING else BoardingState.BOARDING,
                disembarking = disembark,
                timestamp = timestamp
            )
        )
    }

    /**
     * Nothing is deleted here; the boarding state is only updated, keyed by the stop id.
     */
    override suspend fun removeJustBoardPassenger(journeyVehicleStopId: String, disembark: Boolean) {
        boardingDataSource.updateBoardingState(
            journeyVehicleStopId,
            if (disembark) BoardingState.DISEMBARKING else BoardingState.BOARDING
        )
    }

    override suspend fun getNewScanToBoardState(riderId: String, journeyStopId: String, journeyId: String) =
        stopDataSource.getNewScanToBoardState(riderId, journeyStopId, journeyId)

    override suspend fun scanToBoard(params: ScanToBoardParameters) {
        // Only the state is forced to DISEMBARKING; all other parameters pass through unchanged.
        val paramsWithCorrectEmbarkingState =
            params.copy(domainBoardingState = BoardingState.DISEMBARKING)
        stopDataSource.scanToBoardInternal(paramsWithCorrectEmbarkingState)
    }

    /**
     * Keeps the embarking parameters, drops the disembarking ones and sets BOARDING, so the shared
     * scanToBoardInternal call is treated as a boarding.
     */
    override suspend fun previewScanToBoard(params: ScanToBoardParameters) {
        val paramsWithCorrectEmbarkingState =
            params.copy(
                embarkingParameters = params.embarkingParameters,
                disembarkingParameters = null,
                domainBoardingState = BoardingState.BOARDING
            )
        stopDataSource.scanToBoardInternal(paramsWithCorrectEmbarkingState)
    }

    override suspend fun scanAndVerify(
        params: ScanToBoardParameters,
        isScSc2b: Boolean
    ) {
        // The flag marks a rider boarded without a pass; such a rider keeps their rides.
        val isOnBoardedWithoutPass = isScSc2b

        val embarkingParams = params.embarkingParameters

        // Replaces the embarking parameters with the current stop and time. Only
        // boardedUnboardedType is kept, and it is null when the caller gave no embarking
        // parameters.
        val parameters = params.copy(
            embarkingParameters = ScanToBoardBoardingParameters(
                boardedAt = params.scanToBoardJourneyParameters.journeyVehicleStopId,
                boardedTime = dateInMeldeliaFormatUseCase.formatDate(null),
                boardedUnboardedType = embarkingParams?.boardedUnboardedType
            ),
            disembarkingParameters = null,
            domainBoardingState = BoardingState.BOARDING
        )

        // Both branches mark the rider as boarded. Only a rider with a pass also gets
        // decrementRides.
        if (isOnBoardedWithoutPass) {
            Timber.tag("#SC2B_BOARDED_WITHOUT_PASS")
                .v("boarding rider with travel plan id %s", parameters.scanToBoardJourneyParameters.travelPlanId)
            stopDataSource.scanToBoard(parameters)
        } else {
            Timber.tag("#SC2B_BOARDED_WITHOUT_PASS").v("set boarded and consume ride ")
            stopDataSource.scanToBoard(parameters)
            // The ride is decremented only after scanToBoard returns, using the product and rider
            // from the caller's parameters.
            stopDataSource.decrementRides(params.productId, params.scanToBoardJourneyParameters.riderId)
        }
    }

    override fun getPassengersByRider(jobId: String, riderId: String): List<Passenger> =
        stopDataSource.getBoardedPassengers(jobId, riderId)

    override fun observeUserJobs(userId: User): Flow<List<Job>> {
        val user = userId
        Timber.d("Getting Jobs for user ${user.userId}")
        // The four signed-in user kinds all load jobs by userId the same way; a logged-out user
        // gets a single empty list.
        return when(user) {
            is User.LoggedIn -> {
                getNotCompletedJobsForDriver(driverDataSource.getJobsForDriver(user.userId))
            }
            is User.PersonalNotVerified -> {
                getNotCompletedJobsForDriver(driverDataSource.getJobsForDriver(user.userId))
            }
            is User.Shared -> {
                getNotCompletedJobsForDriver(driverDataSource.getJobsForDriver(user.userId))
            }
            is User.Personal -> {
                getNotCompletedJobsForDriver(driverDataSource.getJobsForDriver(user.userId))
            }
            is User.LoggedOut -> flowOf(emptyList())
        }

    }

    /**
     * Wraps the driver's job flow and passes this repository along with it.
     */
    private fun getNotCompletedJobsForDriver(jobsFlow: Flow<List<Job>>): Flow<List<Job>> =
        NotCompletedJobsForDriverFlow(jobsFlow, this)

    private suspend fun handleAtStop(
        job: Job,
        passengers: List<Passenger>,
        journeyStops: List<JourneyStop>,
        stop: JourneyStop
    ): JourneyState {

        // The stop must be in journeyStops and must not be the last one. The last stop throws
        // IndexOutOfBoundsException, and a missing stop gives indexOf -1, so index 0 picks the
        // first stop.
        val nextJourneyStop = journeyStops[journeyStops.indexOf(stop) + 1]
        val safeguardingState = JourneyState.safeguardingState(
            stop.id,
            passengers
        )
        // Compares ids, so the first stop is recognised even when the stop object differs from the
        // one in the job.
        val firstStop = stop.id == job.firstStopId
        // Just-board jobs skip the off-boarding query, and their state does not carry the
        // safeguarding state or the passengers.
        return if (job.isJustBoard) {
            JourneyState.AtJustBoardStop(
                journeyVehicleId = job.journeyVehicleId,
                currentStop = stop,
                nextStopId = nextJourneyStop.id,
                forceDisembark = job.forceDisembark,
                jobType = JobType.from(job),
                isFirstStop = firstStop,
                utsJourney = UtsJourney(
                    job.isUts,
                    job.driverInstructions,
                    job.loopIndex ?: 0
                ),
                nextStop = nextJourneyStop,
                seats = job.seats
            )
        } else {
            //to get the passengers getting off
            val passengersGettingOff =
                driverDataSource.getOffBoardingPassengersForJourneyStop(stop.id).first()

            // Only the count of passengers getting off is kept; the list itself is dropped.
            JourneyState.AtStop(
                journeyVehicleId = job.journeyVehicleId,
                currentStop = stop,
                nextStopId = nextJourneyStop.id,
                passengers = passengers,
                numPassengersGettingOff = passengersGettingOff.size,
                safeguardingState = safeguardingState,
                jobType = JobType.from(job),
                isScanToBoard = job.isScanToBoard,
                utsJourney = UtsJourney(
                    job.isUts,
                    job.driverInstructions,
                    job.loopIndex ?: 0
                ),
                isFirstStop = firstStop,
                forceDisembark = job.forceDisembark,
                driverInstructions = job.driverInstructions,
                seats = job.seats,
                nextStop = nextJourneyStop
            )
        }
    }

    /**
     * Builds the state for the last stop. Safeguarding keeps the driver on an AtStop state until
     * the boarded passengers are handled or the stop's departure is recorded.
     */
    suspend fun handleFinalStop(
        job: Job,
        passengers: List<Passenger>,
        finalStop: JourneyStop,
    ): JourneyState {

        //check if safeguard is still needed
        val safeGuardMode = passengers.firstOrNull()?.safeguardMode ?: SafeguardMode.NONE
        // Queried before the UTS check, so UTS jobs also wait for this flow's first emission.
        val passengersGettingOff =
            driverDataSource.getOffBoardingPassengersForJourneyStop(finalStop.id).first()

        Timber.d("Final stop $finalStop : with Id ${finalStop?.id} passengers getting of: $passengersGettingOff")

        //check every passenger
        val isReturn = passengers.any {
            it.journeyType == JourneyType.RETURN
        }

        // Once a departure time is recorded, safeguarding no longer applies at this stop.
        val isSafeguardVisibleForThisStop = finalStop.realDepartureTime == null
        val isAnyPassengerBoarded = passengers.any { it.boarded }

        // JUNIORS with one boarded passenger and no departure time gives true, so AtStop is
        // returned. ALL with no RETURN passenger gives false, so FinalStop is returned.
        val hasPassengerToSafeguard = when (safeGuardMode) {
            //if is none then there is nobody to safeguard
            SafeguardMode.NONE -> false
            //if safeguard is juniors, no need to check if is return
            SafeguardMode.JUNIORS -> isAnyPassengerBoarded
            //only for return journeys
            SafeguardMode.ALL -> isReturn && isAnyPassengerBoarded
        } && isSafeguardVisibleForThisStop

        val safeguardingState = JourneyState.safeguardingState(finalStop.id, passengers)

        // UTS jobs go back to NotStarted whatever the safeguarding result; the values computed
        // above are not used on this path.
        if(job.isUts){
            return JourneyState.NotStarted(
                journeyVehicleId = job.journeyVehicleId,
                firstStopId = job.firstStopId,
                stops = job.stops,
                driverId = job.driverId,
                jobType = JobType.from(job),
                forceDisembark = job.forceDisembark,
                isUts = job.isUts,
                journeyEndTime = job.journeyEndTime,
                specialAttentionTags = JourneyState.specialAttentionItems(passengers)
            )
        }


        // The FinalStop state also carries the helpline and the full stop list.
        return if (!hasPassengerToSafeguard) {
            //no passenger to safeguard, show the final stop
            JourneyState.FinalStop(
                journeyVehicleId = job.journeyVehicleId,
                currentStop = finalStop,
                passengersGettingOff = passengersGettingOff.size,
                driverHelpline = job.driverHelpLine,
                safeguardingState = safeguardingState,
                passengers = passengers,
                stops = job.stops,
                isScanToBoard = job.isScanToBoard,
                jobType = JobType.from(job),
                forceDisembark = job.forceDisembark,
                utsJourney = UtsJourney(
                    job.isUts,
                    job.driverInstructions,
                    job.loopIndex ?: 0
                )
            )
        } else {
            // There is no further stop, so the next id is empty and nextStop is null.
            JourneyState.AtStop(
                journeyVehicleId = job.journeyVehicleId,
                currentStop = finalStop,
                nextStopId = "",
                passengers = passengers,
                numPassengersGettingOff = passengersGettingOff.size,
                safeguardingState = safeguardingState,
                jobType = JobType.from(job),
                isScanToBoard = job.isScanToBoard,
                utsJourney = UtsJourney(
                    job.isUts,
                    job.driverInstructions,
                    job.loopIndex ?: 0
                ),
                isFirstStop = false,
                forceDisembark = job.forceDisembark,
                driverInstructions = job.driverInstructions,
                seats = job.seats,
                nextStop = null
            )
        }
    }

    private suspend fun setPassengerBoardingInternal(
        journeyId: String,
        journeyStopId: String,
        simpleTicketId: String,
        onboard: Boolean,
        ticket: String,
        boardUnboardType: BoardUnboardTypeDomain
    ) {
        // Forwards the arguments in the same order; callers decide which value ends up as the
        // ticket.
        stopDataSource.boardPassenger(
            journeyId,
            journeyStopId,
            simpleTicketId,
            onboard,
            ticket,
            boardUnboardType
        )
    }

    private suspend fun setPassengerOffBoardingInternal(
        journeyId: String,
        journeyStopId: String,
        ticket: String,
        offboard: Boolean,
        boardUnboardType: BoardUnboardTypeDomain
    ) {
        // Forwards the arguments in the same order; offboard takes the caller's boarding flag.
        stopDataSource.unboardPassenger(
            journeyId,
            journeyStopId,
            ticket,
            offboard,
            boardUnboardType
        )
    }

    /**
     * The journey is marked completed before the tracking call.
     */
    private suspend fun setJobAsCompleted(journeyVehicleId: String) {
        driverDataSource.markJobCompleted(journeyVehicleId)
        // The job type comes from the currently selected job, which may not be journeyVehicleId's
        // job. With nothing selected it is reported as "NONE".
        val completedJob = observeJobChanges().first()
        driverTracker.trackCompleteJob(
            currentJourneyVehicleStopId = "",
            journeyVehicleId = journeyVehicleId,
            jobType = completedJob?.toAnalyticsJobType()?.name ?: "NONE"
        )

    }

    /**
     * Each other job is updated one at a time, and their errors never stop the loop. Only the
     * given journey's legacySync result is returned.
     */
    suspend fun syncV2(journeyVehicleId: String): Result<Unit> {
        //we can update others jobs not synced
        val allOtherJobs =
            driverDataSource.getAllCompletedAndNotSyncedJobs().distinctBy { it.journeyVehicleId }
        // distinctBy collapses duplicate journey ids, and the current journey is excluded because
        // legacySync handles it.
        val ids = allOtherJobs.map { it.journeyVehicleId }.filter { it != journeyVehicleId }
        Timber.d("#SYNC_PROCESS get all completed not synced jobs ${ids.size}")
        ids.forEach { jobId ->
            updateNotSyncedStates(jobId)
        }

        return legacySync(journeyVehicleId)
    }

    /**
     * Errors are logged or reset, never returned, so one failing job does not block the others in
     * syncV2.
     */
    suspend fun updateNotSyncedStates(journeyVehicleId: String) {
        try {
            // An out-of-sync error resets the journey; any other error or exception is only
            // logged.
            when (val result = driverDataSource.updateState(journeyVehicleId)) {
                is Result.Error -> {
                    when (val exception = result.exception) {
                        is JourneyOutOfSyncException -> {
                            //we tried to sync something which is out of sync
                            resetJourney(journeyVehicleId, exception)
                            Timber.d("#SYNC_PROCESS error JourneyOutOfSyncException with ${exception.code} the journeyVehicleId $journeyVehicleId")
                        }
                        else -> {
                            Timber.d("#SYNC_PROCESS error with ${exception} the journeyVehicleId $journeyVehicleId")
                        }
                    }
                }
                is Result.Success -> Unit
            }
        } catch (e: Exception) {
            Timber.w("#SYNC_PROCESS unable to update this journeyVehicleId -> $journeyVehicleId")
            Result.Error(e)
        }
    }

    /**
     * Unsynced stop state is pushed before fetching stops and riders; journeys with every stop
     * synced, or with no stops, fetch directly.
     */
    suspend fun legacySync(journeyVehicleId: String): Result<Unit> {
        val job = driverDataSource.getJobById(journeyVehicleId).first()
        val journeyStops = stopDataSource.getStopsForJourney(journeyVehicleId).first()
        val marketId = job.marketId
        val productId = job.productId

        return if (journeyStops.any { journeyStop -> journeyStop.syncState != SyncState.SYNCED }) {
            //stops not synced yet
            Timber.d("#SYNC_PROCESS stops and riders cannot be be called because need to sync stops")
            // Only a successful state push leads to updateTrip; any failure, including a reset
            // journey, becomes a generic "Unable to sync data." error.
            when (updateStateInternal(journeyVehicleId)) {
                is Result.Success -> {
                    updateTrip(journeyVehicleId, marketId, productId)
                }
                else -> Result.Error(Exception("Unable to sync data."))
            }
        } else {
            Timber.d("#SYNC_PROCESS Call stops and riders with all stops synced for this journeyVehicleId-> $journeyVehicleId")
            updateTrip(journeyVehicleId, marketId, productId)
        }
    }

    /**
     * Shared by the channel consumer and legacySync. A thrown exception becomes Result.Error, so
     * neither caller's loop is broken by it.
     */
    internal suspend fun updateStateInternal(journeyVehicleId: String): Result<Unit> =
        try {
            when (val result = driverDataSource.updateState(journeyVehicleId)) {
                is Result.Error -> handleSyncError(journeyVehicleId, result.exception)
                else -> result
            }
        } catch (e: Exception) {
            Timber.e(e, "Unable to update state for $journeyVehicleId")
            Result.Error(e)
        }

    /**
     * Save the purchase and call stops and riders
     */
    private suspend fun updateTrip(
        journeyVehicleId: String,
        marketId: String,
        productId: String
    ): Result<Unit> {
        // The purchases for the job's product are refreshed before stops and riders are fetched.
        purchasesDataSource.updatePurchases(listOf(productId))
        // The loop id is read from the journey's current state, so that state must be observable
        // at this point.
        val loopId = getCurrentLoopIdForJourneyVehicleId(journeyVehicleId)
        // A success value is reduced to Unit, and an error is returned unchanged.
        return when (val result = stopDataSource.getStopsAndRidersForJourneyVehicle(journeyVehicleId, marketId, loopId)) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> result
        }
    }

    /**
     * Out-of-sync errors reset the journey; every other exception is passed back as an error.
     */
    private suspend fun handleSyncError(journeyVehicleId: String, e: Exception): Result<Unit> {
        Timber.d("#SYNC_PROCESS  error syncing this journeyVehicleId -> $journeyVehicleId with the exception $e")
        return when (e) {
            is JourneyOutOfSyncException -> {
                //we tried to sync something which is out of sync
                resetJourney(journeyVehicleId, e)
            }
            else -> Result.Error(e)
        }
    }

    /**
     * Marks the job out of sync, resets its stops, refreshes the user's jobs, and then returns
     * Result.Error with the same exception, so callers still treat the sync as failed.
     */
    suspend fun resetJourney(journeyVehicleId: String, e: Exception): Result<Unit> {
        Timber.v("#SYNC_PROCESS reset journey").also {
            driverDataSource.markJobOutOfSync(journeyVehicleId)
            stopDataSource.reset(journeyVehicleId)
            userRepository.refreshJobs()
            return Result.Error(e)
        }
    }

    /**
     * Waits for the first combined state, so both the job and the passengers must emit. A null
     * loopId becomes an empty string.
     */
    suspend fun getCurrentLoopIdForJourneyVehicleId(journeyVehicleId: String): String =
        observeCombinedJob(journeyVehicleId).first().let {
            // NotStarted uses the last stop, and an empty stop list there throws
            // NoSuchElementException. OutOfSync has no loop and gives an empty string.
            when (it) {
                is JourneyState.AtStop  -> it.currentStop.loopId.orEmpty()
                is JourneyState.FinalStop -> it.currentStop.loopId.orEmpty()
                is JourneyState.NotStarted -> it.stops.last().loopId.orEmpty()
                is JourneyState.GoingToStop -> it.nextStop.loopId.orEmpty()
                is JourneyState.AtJustBoardStop -> it.currentStop.loopId.orEmpty()
                is JourneyState.OutOfSync -> ""
            }
        }


}
