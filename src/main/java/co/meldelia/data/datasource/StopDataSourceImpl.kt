/*
 * Stores a journey's stops, passengers, boardings and purchases locally, records boarding and
 * unboarding choices and stop times as unsynced changes, and refreshes this data from the
 * middleware service. Booked-list boarding is written as PassengerSelection rows through stopDao,
 * while scan-to-board boarding is written as BoardingEntity rows through boardingDao.
 * getStopsAndRidersForJourneyVehicle fetches the server's stops and riders and drops the response
 * if the job has local unsynced changes. Otherwise it hands the response to boarding or passenger
 * sync, then to stop sync, choosing by the job's type. The passenger and stop flows wrap DAO
 * flows, and reset clears a journey's local rows.
 */
package co.meldelia.data.datasource

import co.meldelia.core.Result
import co.meldelia.core.datasource.DriverDataSource
import co.meldelia.core.datasource.NetworkErrorDataSource
import co.meldelia.core.datasource.StopDataSource
import co.meldelia.core.exception.JourneyNeedsSyncException
import co.meldelia.core.extenstions.formatTimestamp
import co.meldelia.core.model.BoardUnboardTypeDomain
import co.meldelia.core.model.JourneyStop
import co.meldelia.core.model.Passenger
import co.meldelia.core.model.scantoboard.ScanToBoardBoardingState
import co.meldelia.core.model.scantoboard.ScanToBoardParameters
import co.meldelia.core.model.scantoboard.ScanningState
import co.meldelia.data.api.MeldeliaDriverService
import co.meldelia.data.api.MeldeliaMiddleWareService
import co.meldelia.data.api.extenstion.toException
import co.meldelia.data.dao.BoardingDao
import co.meldelia.data.dao.JobDao
import co.meldelia.data.dao.PassengerDao
import co.meldelia.data.dao.PurchaseDao
import co.meldelia.data.dao.StopDao
import co.meldelia.data.mapper.PassengerMapper
import co.meldelia.data.mapper.ToJourneyStopMapper
import co.meldelia.data.mapper.toBoardUnboardType
import co.meldelia.data.model.BoardingEntity
import co.meldelia.data.model.BoardingState
import co.meldelia.data.model.BoardingType
import co.meldelia.data.model.PassengerSelection
import co.meldelia.data.model.SyncState
import co.meldelia.data.model.toDataBoardingState
import co.meldelia.data.sync.BoardingSyncProcessor
import co.meldelia.data.sync.PassengerSyncProcessor
import co.meldelia.data.sync.StopsAndRidersSyncProcessor
import co.meldelia.data.sync.mappers.JourneyTypeDataMapper
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import timber.log.Timber
import co.meldelia.data.api.model.BoardUnboardType

/**
 * Maps the API board type to the domain one; RIDER_LIST becomes BOOKED_LIST and null stays null,
 * so an absent selection type passes through.
 */
internal fun BoardUnboardType?.toBoardUnboardTypeDomain() = when (this) {
    null -> null
    BoardUnboardType.NFC -> BoardUnboardTypeDomain.NFC
    BoardUnboardType.RIDER_LIST -> BoardUnboardTypeDomain.BOOKED_LIST
    BoardUnboardType.QR -> BoardUnboardTypeDomain.QR
}

@ExperimentalCoroutinesApi
@Singleton
class StopDataSourceImpl @Inject constructor(
    private val service: MeldeliaMiddleWareService,
    private val driverService: MeldeliaDriverService,
    private val passengerDao: PassengerDao,
    private val stopDao: StopDao,
    private val jobDao: JobDao,
    internal val stopToDomainMapper: ToJourneyStopMapper,
    private val journeyTypeDataMapper: JourneyTypeDataMapper,
    internal val passengerMapper: PassengerMapper,
    private val networkErrorDataSource: NetworkErrorDataSource,
    private val purchaseDao: PurchaseDao,
    private val boardingDao: BoardingDao,
    private val driverDataSource: DriverDataSource,
    private val boardingSyncProcessor: BoardingSyncProcessor,
    private val passengerSyncProcessor: PassengerSyncProcessor,
    private val stopsAndRidersSyncProcessor: StopsAndRidersSyncProcessor
) : StopDataSource {
    
    /**
     * A booked passenger is saved as BOARDING with the boarding stop set. Otherwise the selection
     * goes back to NEUTRAL with both stop ids cleared. Unlike unboardPassenger, the timestamp
     * comes from the caller.
     */
    override fun boardPassenger(
        journeyVehicleId: String,
        journeyVehicleStopId: String,
        travelPlanId: String,
        booked: Boolean,
        timestamp: String,
        boardUnboardType: BoardUnboardTypeDomain
    ) {
        val dataType = boardUnboardType.toBoardUnboardType()

        if(booked) {
            stopDao.saveSelection(
                PassengerSelection(
                    travelPlanId,
                    journeyVehicleId,
                    boardedAtJourneyVehicleStopId = journeyVehicleStopId,
                    unboardedAtJourneyVehicleStopId = null,
                    state = BoardingState.BOARDING,
                    timestamp = timestamp,
                    boardUnboardType = dataType
                )
            )
        } else {
            stopDao.saveSelection(
                PassengerSelection(
                    travelPlanId,
                    journeyVehicleId,
                    boardedAtJourneyVehicleStopId = null,
                    unboardedAtJourneyVehicleStopId = null,
                    state = BoardingState.NEUTRAL,
                    timestamp = timestamp,
                    boardUnboardType = dataType
                )
            )
        }
    }


    /**
     * NEUTRAL and BOARDING inputs record the boarding, DISEMBARKING the unboarding, both UNSYNCED.
     * Missing embarking or disembarking parameters write nulls.
     */
    override suspend fun scanToBoardInternal(scanToBoardParameters: ScanToBoardParameters) {
        // Only the fields for one direction are written, keyed by travel plan and stop;
        // scanToBoard, by contrast, inserts a whole new BoardingEntity.
        when (scanToBoardParameters.domainBoardingState.toDataBoardingState()) {
            BoardingState.NEUTRAL, BoardingState.BOARDING ->
                boardingDao.updateBoardingNotes(
                    travelPlanId = scanToBoardParameters.scanToBoardJourneyParameters.travelPlanId,
                    boardedAt = scanToBoardParameters.embarkingParameters?.boardedAt,
                    boardedTime = scanToBoardParameters.embarkingParameters?.boardedTime,
                    journeyVehicleStopId = scanToBoardParameters.scanToBoardJourneyParameters.journeyVehicleStopId
                )
            BoardingState.DISEMBARKING -> boardingDao.updateBoardingUnboardLocation(
                travelPlanId = scanToBoardParameters.scanToBoardJourneyParameters.travelPlanId,
                unBoardedTime = scanToBoardParameters.disembarkingParameters?.unBoardedTime,
                unBoardedAt = scanToBoardParameters.disembarkingParameters?.unBoardedAt,
                journeyVehicleStopId = scanToBoardParameters.scanToBoardJourneyParameters.journeyVehicleStopId
            )
        }
    }


    /**
     * A booked passenger is saved as DISEMBARKING with only the unboarding stop set. Otherwise the
     * selection goes back to NEUTRAL. Either way the timestamp is the current time, formatted with
     * formatTimestamp.
     */
    override fun unboardPassenger(
        journeyVehicleId: String,
        journeyVehicleStopId: String,
        travelPlanId: String,
        booked: Boolean,
        boardUnboardType: BoardUnboardTypeDomain
    ) {
        if(booked) {
            stopDao.saveSelection(
                PassengerSelection(
                    boardedAtJourneyVehicleStopId = null,
                    unboardedAtJourneyVehicleStopId = journeyVehicleStopId,
                    timestamp = formatTimestamp(Date()),
                    travelPlanId = travelPlanId,
                    journeyVehicleId = journeyVehicleId,
                    state = BoardingState.DISEMBARKING,
                    boardUnboardType = boardUnboardType.toBoardUnboardType()
                )
            )
        } else {
            stopDao.saveSelection(
                PassengerSelection(
                    boardedAtJourneyVehicleStopId = null,
                    unboardedAtJourneyVehicleStopId = null,
                    timestamp = formatTimestamp(Date()),
                    travelPlanId = travelPlanId,
                    journeyVehicleId = journeyVehicleId,
                    state = BoardingState.NEUTRAL,
                    boardUnboardType = boardUnboardType.toBoardUnboardType()
                )
            )
        }
    }

    /**
     * Converts epoch milliseconds to the formatted timestamp string. It stores it through
     * updateStopStatus and marks the stop UNSYNCED.
     */
    override suspend fun setStopDepartureTime(stop: JourneyStop, timestamp: Long) {
        val arrivalStr = formatTimestamp(Date(timestamp))
        Timber.d("Setting real departure time for ${stop.name} $arrivalStr")

        stopDao.updateStopStatus(stop.id, arrivalStr, SyncState.UNSYNCED)
    }


    /**
     * The checks run in order. A boardedAt equal to travelPlanId wins first, then unBoardedAt,
     * then the stored state. Example: a row in state BOARDING with boardedAt "A" and travelPlanId
     * "B" gives Disembarked. A NEUTRAL row with travel plan "tp1" gives
     * LastStateNotUpdated("tp1"); with a null or empty plan it gives Idle.
     */
    override suspend fun getNewScanToBoardState(
        passengerId: String,
        travelPlanId: String,
        jobId: String
    ): ScanToBoardBoardingState {
        // The boarding row for this job and passenger comes from markBoardingSynced; null means no
        // row and ends in Idle.
        val boarding = boardingDao.markBoardingSynced(jobId, passengerId)

        boarding?.let {
            if (it.boardedAt == travelPlanId) {
                return ScanToBoardBoardingState.AlreadyScanned(
                                it.travelPlanId ?: "",
                                scanningState = ScanningState.ALREADY_BOARDED
                            )
            }
            if (it.unBoardedAt == travelPlanId) {
                return ScanToBoardBoardingState.AlreadyScanned(
                    it.travelPlanId ?: "",
                    scanningState = ScanningState.ALREADY_DISEMBARKED
                )
            }
            return if (it.boardingState == BoardingState.BOARDING) {
                ScanToBoardBoardingState.Disembarked(it.travelPlanId ?: "")
            } else if(it.boardingState == BoardingState.DISEMBARKING) {
                ScanToBoardBoardingState.AlreadyScanned(
                    it.travelPlanId ?: "",
                    scanningState = ScanningState.ALREADY_DISEMBARKED
                )
            }
            else {
                // A null travel plan id counts as empty here, and the same "" fallback is used in
                // every returned state.
                if( (it.travelPlanId ?: "").isNotEmpty())
                    ScanToBoardBoardingState.LastStateNotUpdated(it.travelPlanId ?: "")
                else ScanToBoardBoardingState.Idle
            }
        } ?: return ScanToBoardBoardingState.Idle
    }

    /**
     * Arrival time goes through updateStopSyncState, whereas departure time goes through
     * updateStopStatus; both mark the stop UNSYNCED.
     */
    override suspend fun setStopArrivalTime(stop: JourneyStop, timestamp: Long) {
        val arrivalStr = formatTimestamp(Date(timestamp))

        Timber.d("Setting real arrival time for ${stop.name} $arrivalStr")

        stopDao.updateStopSyncState(stop.id, arrivalStr, SyncState.UNSYNCED)
    }

    /**
     * Delegates directly to the DAO statement for this purchase and id.
     */
    override suspend fun decrementRides(id: String, purchaseId: String) {
        purchaseDao.decrementRidesStatement(id, purchaseId)
    }

    /**
     * A non-successful HTTP response is turned into an exception with toException. Anything thrown
     * by the call is logged and returned as Result.Error. No local stop state is changed here.
     */
    override suspend fun markStopAsSkipped(jobId: String, stopId: String): Result<Unit> {
        return try {
            val result = driverService.skipStop(jobId, stopId)

            if (result.isSuccessful) {
                Result.Success(Unit)
            } else {
                Result.Error(result.toException())
            }
        } catch (e: Exception) {
            Timber.e(e, "Error marking stop as skipped")
            Result.Error(e)
        }
    }

    override suspend fun getStopsAndRidersForJourneyVehicle(jobId: String, journeyId: String, stopId: String): Result<List<JourneyStop>> {
        return try {

            val latestStopIdFlow = stopDao.observeStopsByJob(jobId)
            // Takes the current emission only. It yields the highest stopOrder among the job's
            // stored stops, or 0 when there are none.
            val latestStopId = latestStopIdFlow.first().maxOfOrNull { it.stopOrder } ?: 0
            val jobFlow = driverDataSource.getJobById(jobId)
            val job = jobFlow.first()

            // For UTS jobs the latest stop order is sent as text: a max order of 7 sends ["7"],
            // and 0 sends an empty list. Non-UTS jobs always send an empty list.
            val scanToBoardLastStopId = if(job.isUts) {
                if(latestStopId != 0) listOf(latestStopId.toString())
                else listOf()
            } else listOf()

            // UTS jobs request no specific stops; other jobs request only the given stopId.
            val stopIds = if (job.isUts)
                listOf() else listOf(stopId)

            val result = service.getStopsAndRiders(
                journeyId,
                jobId,
                stopIds,
                scanToBoardLastStopId
            )

            // This check runs after the request but before the body is read. When the job has
            // unsynced changes, the response is dropped and the caller gets JourneyNeedsSyncException.
            if(jobDao.hasUnsyncedChanges(jobId)) {
                // Returns before reportFailure and retry are called, so this outcome leaves the
                // network error state untouched.
                Timber.i("Journey needs sync. Ignoring stops and riders sync for journeyVehicleId-> $jobId")
                return Result.Error(JourneyNeedsSyncException())

            }

            // A missing body counts as a failure even on a 2xx response; the exception thrown is
            // handled by the catch below.
            val body = result.body()
            if (!result.isSuccessful || body == null)
                throw result.toException()

            val journeyVehicles = body.journeyVehicleStops
            Timber.i("#SYNC_PROCESS stops and riders success with journeyVehicleId-> $jobId")

            // Scan-to-board jobs sync boarding data; every other job syncs passengers.
            if (job.isScanToBoard)
                boardingSyncProcessor.syncScanToBoardData(journeyVehicles)
            else
                passengerSyncProcessor.syncPassengers(jobId, journeyVehicles)

            // The journey type is chosen in precedence order: SCAN_TO_BOARD, then JUST_BOARD, else
            // BOOKED. A job flagged both scan-to-board and just-board is treated as SCAN_TO_BOARD.
            stopsAndRidersSyncProcessor.syncStopsAndRiders(
                jobVehicleId = jobId,
                stopsAndRidersResponse = body,
                isUts = job.isUts,
                journeyType = if (job.isScanToBoard)
                    StopsAndRidersSyncProcessor.JourneyType.SCAN_TO_BOARD
            else if (job.isJustBoard)
                    StopsAndRidersSyncProcessor.JourneyType.JUST_BOARD
            else StopsAndRidersSyncProcessor.JourneyType.BOOKED
            )

            Timber.d("#UTS end of inserting new stops from stops and riders")
            // retry is only reached after both sync processors finish without throwing.
            networkErrorDataSource.retry()
            // The success value is always an empty list; the fetched data reaches storage only
            // through the sync processors.
            Result.Success(listOf())

        } catch (e: Exception) {
            Timber.d("#UTS some problem ocurred $e")
            // Any failure reports to networkErrorDataSource, whether the request failed, the body
            // was missing, or a sync processor threw.
            networkErrorDataSource.reportFailure()
            Timber.e(e)
            Result.Error(e)
        }
    }



    /**
     * A passenger with no selection is mapped as NEUTRAL with no board type.
     */
    override fun getPassengersByCode(jobId: String, journeyVehicleStopId: String): ArrayList<Passenger> {
        return passengerDao.getPassengers(jobId, journeyVehicleStopId).map {
            passengerMapper.toPassenger(
                it.passenger,
                it.selection?.state ?: BoardingState.NEUTRAL,
                it.selection?.boardUnboardType?.let { it1 -> it1.toBoardUnboardTypeDomain() }
            )
        } as ArrayList<Passenger>
    }

    /**
     * Maps the rows from getSelected in the same way as getPassengersByCode, with the same NEUTRAL
     * fallback for a missing selection.
     */
    override fun getBoardedPassengers(jobId: String, journeyVehicleStopId: String): ArrayList<Passenger> {
        return passengerDao.getSelected(jobId, journeyVehicleStopId)
            .map {
                passengerMapper.toPassenger(
                    it.passenger,
                    it.selection?.state ?: BoardingState.NEUTRAL,
                    it.selection?.boardUnboardType?.let { it1 -> it1.toBoardUnboardTypeDomain() }
                )
            } as ArrayList<Passenger>
    }

    /** The job's riders who get off at this stop. */
    override fun watchPassengers(journeyVehicleId: String, journeyVehicleStopId: String) =
        getPassengersForJourney(journeyVehicleId).mapLatest { it.filter { p -> p.dropOffVehicleStopId == journeyVehicleStopId } }

    /**
     * Wraps the DAO's passenger flow and passes this data source along with it.
     */
    override fun getPassengersForJourney(journeyVehicleId: String) = PassengersForJourneyFlow(
        passengerDao.observePassengers(journeyVehicleId),
        this
    )

    /**
     * Wraps the DAO's stop flow and passes this data source along with it.
     */
    override fun getStopsForJourney(journeyVehicleId: String) =
        StopsForJourneyFlow(stopDao.observeStops(journeyVehicleId), this)

    /**
     * Always inserts a new UNSYNCED row of type SCAN_TO_BOARD, with a timestamp in epoch
     * milliseconds rather than a formatted string. Missing embarking or disembarking parameters
     * leave their fields null.
     */
    override suspend fun scanToBoard(scanToBoardParameters: ScanToBoardParameters) {
        boardingDao.insertBoarding(
            BoardingEntity(
                id = scanToBoardParameters.id,
                journeyVehicleId = scanToBoardParameters.scanToBoardJourneyParameters.journeyVehicleId,
                boardedAt = scanToBoardParameters.embarkingParameters?.boardedAt,
                unBoardedAt = scanToBoardParameters.disembarkingParameters?.unBoardedAt,
                boardedTime = scanToBoardParameters.embarkingParameters?.boardedTime,
                unBoardedTime = scanToBoardParameters.disembarkingParameters?.unBoardedTime,
                journeyVehicleStopId = scanToBoardParameters.scanToBoardJourneyParameters.journeyVehicleStopId,
                travelPlanId = scanToBoardParameters.scanToBoardJourneyParameters.travelPlanId,
                riderId = scanToBoardParameters.scanToBoardJourneyParameters.riderId,
                boardingState = scanToBoardParameters.domainBoardingState.toDataBoardingState(),
                timestamp = System.currentTimeMillis(),
                syncState = SyncState.UNSYNCED,
                boardType = scanToBoardParameters
                    .embarkingParameters?.boardedUnboardedType?.toBoardUnboardType(),
                unboardType = scanToBoardParameters
                    .disembarkingParameters?.boardedUnboardedType?.toBoardUnboardType(),
                boardingType = BoardingType.SCAN_TO_BOARD
            )
        )
    }

    /**
     * Counts passengers who will be on board once pending choices apply. Example: boarded and kept
     * counts, boarded but selected for offboarding does not, and unboarded but selected for
     * boarding counts, giving 2.
     */
    override fun totalPassengersBookedOnBoard(journeyVehicleId: String, journeyVehicleStopId: String) = passengerDao
        .observePassengers(journeyVehicleId).mapLatest {
            val passengers = it.map { passenger ->
                passengerMapper.toPassenger(
                    passenger.passenger,
                    passenger.selection?.state ?: BoardingState.NEUTRAL,
                    passenger.selection?.boardUnboardType.toBoardUnboardTypeDomain()
                )
            }
            // An empty list yields 0, the same result the count would give.
            if (passengers.isEmpty()) {
                0
            } else {
                passengers.count {
                    (it.boarded && !it.selectedForOffBoarding) || (!it.boarded && it.selectedForBoarding)
                }
            }
        }

    override suspend fun reset(journeyId: String) {
        // All four DAO calls run on the IO dispatcher, and the stops are marked arrived before
        // they are cleared.
        withContext(Dispatchers.IO) {
            Timber.d("Removing stops from journey $journeyId")
            stopDao.markArrived(journeyId)
            stopDao.clearStops(journeyId)
            passengerDao.deleteByJourney(journeyId)
            boardingDao.deleteBoardings(journeyId)
        }
    }

    override suspend fun markStopUnsynced(stopId: String) {
        // Wraps the single id in a list to reuse the bulk sync-state update.
        stopDao.updateAllSyncStates(listOf(stopId), SyncState.UNSYNCED)
    }
}
