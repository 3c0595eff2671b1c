package co.meldelia.data.sync

import co.meldelia.core.datasource.BoardingDataSource
import co.meldelia.core.usecase.RandomUuidProviderUseCase
import co.meldelia.data.api.model.response.GetStopsAndRidersResponse
import co.meldelia.data.dao.BoardingDao
import co.meldelia.data.dao.GeofenceDao
import co.meldelia.data.dao.StopDao
import co.meldelia.data.mapper.UtsMapper
import co.meldelia.data.model.BoardingState
import co.meldelia.data.model.GeofenceEntity
import co.meldelia.data.model.StopEntity
import co.meldelia.data.sync.model.LoopIndexResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import co.meldelia.data.api.mapper.StopsAndRidersMapper
import co.meldelia.data.sync.logers.StopsAndRidersApiLogger
import timber.log.Timber

/**
 * Processes and synchronizes stop and rider information.
 *
 * This processor handles syncing stops, riders, and related entities.
 */
class StopsAndRidersSyncProcessor(
    private val stopDao: StopDao,
    private val geofenceDao: GeofenceDao,
    private val boardingDao: BoardingDao,
    private val stopsAndRidersMapper: StopsAndRidersMapper,
    private val utsMapper: UtsMapper,
    private val logger: StopsAndRidersApiLogger,
    private val boardingDataSource: BoardingDataSource,
    private val randomUuidProvider: RandomUuidProviderUseCase,
    private val dispatcher: CoroutineDispatcher
) {
    enum class JourneyType { SCAN_TO_BOARD, JUST_BOARD, BOOKED }

    /**
     * Stores the stops of the response (and, for UTS jobs, keeps the loops whole); just-board
     * jobs also get their initial boarded counter.
     */
    suspend fun syncStopsAndRiders(
        jobVehicleId: String,
        stopsAndRidersResponse: GetStopsAndRidersResponse,
        isUts: Boolean,
        journeyType: JourneyType
    ) = withContext(dispatcher) {
        val remoteStops = stopsAndRidersMapper.toStopEntities(jobVehicleId, stopsAndRidersResponse)
        syncStops(remoteStops, isUts, jobVehicleId, stopsAndRidersResponse)
        if (journeyType == JourneyType.JUST_BOARD) syncJustBoardData(jobVehicleId, journeyType)
    }

    /**
     * Synchronizes journey stops and their associated rider information.
     *
     * @param remoteStops List of remote stops to sync
     * @param shouldSync Whether synchronization should proceed
     * @param journeyId Unique identifier of the journey
     * @param journeyVehicleStops Rider-stop assignments
     */
    private suspend fun syncStops(
        remoteStops: List<StopEntity>, shouldSync: Boolean, journeyId: String,
        journeyVehicleStops: GetStopsAndRidersResponse
    ) {
        // Stops and geofences are stored before the shouldSync check, so they persist even when
        // the rest is skipped.
        stopDao.insertStops(remoteStops)
        geofenceDao.insertGeofences(ArrayList(remoteStops.map { GeofenceEntity(it.id, journeyId) }))

        if (!shouldSync) return

        // Read after the insert, so this includes the remote stops.
        val localStops = stopDao.getStopsForJob(journeyId)

        // ====================
        // 1. Validate Loop Consistency
        // ====================
        val updatedStops = if (localStops.isEmpty()) {
            LoopIndexResult(true)
        } else {
            val groupedStops = localStops.groupBy { it.stopOrder }
            // groupBy keeps keys in first-appearance order, so the expected loop size comes from
            // the loop of the first stop the DAO returned.
            val expectedStopOrderSize = groupedStops.values.first().size
            // Requires a loop with stopOrder 0, otherwise `!!` throws. Sorting by arrival time
            // makes index i the i-th stop of the first loop.
            val firstLoopStops = groupedStops[0]!!.sortedBy { it.arrivalTime }

            // Only the first short loop is rebuilt. With 5 expected and 3 present, its result is
            // first-loop stops 0..2 plus new entities made from first-loop stops 3 and 4.
            val loopValidationResult = groupedStops.entries.firstNotNullOfOrNull { (loopIndex, loopStops) ->
                if (loopStops.size < expectedStopOrderSize) {
                    // A short loop is refilled with copies of the first loop's missing stops, under
                    // the short loop's own loop id
                    val refillLoopId = loopStops.firstNotNullOfOrNull { it.notes } ?: randomUuidProvider()
                    val remainingStops = List(loopStops.size) { firstLoopStops[it] } +
                            (loopStops.size until expectedStopOrderSize).map { index ->
                                utsMapper.toStopEntities(
                                    loopIndex,
                                    listOf(firstLoopStops[index]),
                                    refillLoopId
                                ).first()
                            }
                    LoopIndexResult(false, loopIndex, remainingStops)
                } else {
                    // Returning null lets the search move on to the next loop.
                    null
                }
            } ?: LoopIndexResult(true)

            // ====================
            // 2. Handle Loop Inconsistencies
            // ====================
            if (loopValidationResult.isConsistent) {
                // Previous completed loop handling
                val completedLoop =
                    groupedStops.entries.find { (key, value) ->
                        key == groupedStops.keys.size - 1
                                && value.size == expectedStopOrderSize
                                && !value.any { it.address == null || it.landmark == null }
                    }

                // A completed loop is the one whose key equals the loop count minus one, with full
                // size and every address and landmark set.
                if (completedLoop != null) {
                    Timber.i("#UTS this loop is already completed so needs to be duplicated")
                    // Every stop in a group shares the same stopOrder, so this equals the loop
                    // key.
                    val maxLoopIndex = completedLoop.value.maxBy { it.stopOrder!! }.stopOrder!!
                    // With loops 0, 1 and 2, this builds loop 3 from the first loop under a fresh
                    // loop id.
                    val remainingStops = utsMapper.toStopEntities(maxLoopIndex + 1, firstLoopStops, randomUuidProvider())
                    LoopIndexResult(
                        isConsistent = true,
                        problematicLoopIndex = maxLoopIndex,
                        remainingStopIds = remainingStops.sortedBy { it.stopOrder }
                    )
                } else {
                    // No completed loop found, fallback to local stops
                    LoopIndexResult(true, remainingStopIds = localStops)
                }
            } else {
                // Loop inconsistency found, handle accordingly
                LoopIndexResult(
                    isConsistent = false,
                    problematicLoopIndex = loopValidationResult.problematicLoopIndex,
                    remainingStopIds = loopValidationResult.remainingStopIds
                )
            }
        }

        // ====================
        // 3. Dedicated Stops Validation
        // ====================
        val allStopsAfterEdit = stopDao.getStopsForJob(journeyId) + updatedStops.remainingStopIds
        val allStops = stopDao.getStopsForJob(journeyId).sortedBy { it.arrivalTime }
        // Takes only the current emission of the flow as a snapshot.
        val jobStops = stopDao.observeStopsByJob(journeyId).first().maxOfOrNull { it.stopOrder } ?: 0
        val nextStops = mutableListOf<StopEntity>()

        allStopsAfterEdit.filter { it.address != null }.sortedBy { it.stopOrder }.firstOrNull()?.let {
            // A next loop is added only when the earliest-ordered stop with an address has no
            // landmark and its order equals the job's stop count.
            if (it.landmark == null && it.stopOrder == jobStops) {
                nextStops.addAll(
                    utsMapper.toStopEntities(
                        stopOrder = jobStops + 1,
                        stops = allStops.filter { stop -> stop.stopOrder == jobStops },
                        loopId = randomUuidProvider(),
                    )
                )
            }
        }

        // ====================
        // 4. Persist Changes
        // ====================
        stopDao.insertStops(allStopsAfterEdit + nextStops)
        // Geofences are added here for the stops built above; stored ones are kept.
        geofenceDao.insertGeofences(ArrayList((updatedStops.remainingStopIds + nextStops).map { GeofenceEntity(it.id, journeyId) }))

        // ====================
        // 5. Rider Consistency Checks
        // ====================
        journeyVehicleStops.journeyVehicleStops
            .groupBy { it.loopIndex }
            .forEach { (_, stops) ->
                if (stops.mapNotNull { it.stopId }.toSet().size != stops.size) {
                    // Duplicates are only logged and do not stop the sync.
                    Timber.e("#UTS can not be same two stop ids in a loop ")
                }
            }

        stopDao.removeStop(journeyId)
        stopDao.deleteStop(journeyId)
    }

    /**
     * Checks the local boarding state of a journey and resets it when nothing has been boarded.
     *
     * This method:
     * 1. Reads the initial boarding counter stored in the local DB
     * 2. Reads the boarding records stored in the local DB
     * 3. If there are no boarding records and the counter is 0, deletes the boarding data through
     *    the boarding data source and stores the returned count locally
     *
     * @param journeyId Unique identifier of the current journey
     * @param journeyType Type of journey used to retrieve the correct boarding data
     */
    private suspend fun syncJustBoardData(journeyId: String, journeyType: JourneyType) {
        // The counter is read from the row with the fixed backup group id.
        val initialCounter = boardingDao.updateBoardingState(
            journeyVehicleId = journeyId,
            journeyVehicleStopId = BoardingDao.Constants.ONBOARD_RIDER_ID,
            boardingState = BoardingState.BOARDING
        )

        val boardings = boardingDao.observeBoardings(journeyId).first()

        // No local boardings and no initial boarded counter
        if ((boardings ?: 0) == 0 && initialCounter == 0) {
            // Delete boarding data through the data source and store the returned count
            val deletedBoardings =
                boardingDataSource.getDriversOnBoardFromApi(
                    journeyVehicleId = journeyId,
                    journeyType = journeyType.name,
                )
            boardingDao.addJustBoardBackupBoardings(journeyId, deletedBoardings)
        }
    }
}
