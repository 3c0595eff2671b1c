/*
 * Copies the board and unboard state of each stop's travel plans into local boarding records,
 * running on the injected dispatcher. Each plan is looked up by its id. A local record that is not
 * SYNCED is left alone. A SYNCED record gets its state refreshed. A plan with no record gets a new
 * SYNCED scan-to-board record. The companion derives the state from the plan's two timestamps for
 * both the refresh and the insert.
 */
package co.meldelia.data.sync

import co.meldelia.data.api.model.JourneyVehicleStop
import co.meldelia.data.api.model.TravelPlan
import co.meldelia.data.dao.BoardingDao
import co.meldelia.data.model.BoardingEntity
import co.meldelia.data.model.BoardingState
import co.meldelia.data.model.BoardingType
import co.meldelia.data.model.SyncState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Processor for syncing board/unboard data of journey vehicle stops into the local database.
 */
class BoardingSyncProcessor(
    private val boardingDao: BoardingDao,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Syncs the board/unboard state of the stops' [TravelPlan]s into the local boardings:
     * new travel plans are inserted, already synced ones get their state updated and
     * local changes that are not synced yet are left alone.
     */
    suspend fun syncScanToBoardData(stops: List<JourneyVehicleStop>) {
        withContext(dispatcher){
            stops.forEach { stop ->
                stop.travelPlans.forEach { travelPlan ->
                    val boardingId = travelPlan.id
                    // A null result means no local record exists for this travel plan id; a
                    // non-null result is read for its syncState.
                    val entity = boardingDao.getBoardingCount(boardingId)
                    if ((entity != null) && (entity.syncState != SyncState.SYNCED))
                        // The label targets the inner travelPlans loop, so only this plan is
                        // skipped and the rest of the stop is still processed.
                        return@forEach
                    if (entity != null) {
                        // Already synced: only refresh its state from the travel plan
                        boardingDao.setBoardingStateIfPending(travelPlan.id, resolveBoardingState(travelPlan))
                        return@forEach
                    }
                    // A missing journeyVehicleId is stored as an empty string rather than null.
                    val journeyVehicleId = travelPlan.journeyVehicleId ?: ""
                    // boardedAt and unBoardedAt are copied into both the At and Time field pairs.
                    val boarding = BoardingEntity(
                        id = 0L,
                        journeyVehicleId = journeyVehicleId,
                        journeyVehicleStopId = stop.id,
                        travelPlanId = travelPlan.id,
                        riderId = travelPlan.riderId,
                        boardedAt = travelPlan.boardedAt,
                        unBoardedAt = travelPlan.unBoardedAt,
                        boardedTime = travelPlan.boardedAt,
                        unBoardedTime = travelPlan.unBoardedAt,
                        boardingState = resolveBoardingState(travelPlan),
                        boardType = travelPlan.boardType,
                        unboardType = travelPlan.unboardType,
                        timestamp = 0L,
                        boardingType = BoardingType.SCAN_TO_BOARD,
                        syncState = SyncState.SYNCED
                    )
                    boardingDao.insertBoarding(boarding)
                }
            }
        }
    }

    private companion object {
        fun resolveBoardingState(travelPlan: TravelPlan): BoardingState {
            return when {
                // The both-set case must come first, otherwise a plan with boardedAt=t1 and
                // unBoardedAt=t2 would resolve to BOARDING; with neither set the result is
                // NEUTRAL.
                travelPlan.boardedAt != null && travelPlan.unBoardedAt != null -> BoardingState.DISEMBARKING
                travelPlan.boardedAt != null -> BoardingState.BOARDING
                travelPlan.unBoardedAt != null -> BoardingState.DISEMBARKING
                else -> BoardingState.NEUTRAL
            }
        }
    }
}
