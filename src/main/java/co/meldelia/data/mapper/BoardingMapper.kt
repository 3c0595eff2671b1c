/*
 * Turns stored boarding rows into the RiderBoarding records used by the API, and into formatted
 * timestamps for just-board passengers. Each query method takes the first snapshot from a
 * BoardingDao flow, keeps rows of one boarding type and maps them. A null snapshot gives an empty
 * list, except in getJustBoardPassengers, which then returns null. The companion's toRiderBoarding
 * picks the time and scan method matching the requested state, and the closing extension maps
 * domain board methods onto NFC, QR or rider list.
 */
package co.meldelia.data.mapper

import co.meldelia.core.model.BoardUnboardTypeDomain
import co.meldelia.core.usecase.GetDateInMeldeliaFormatUseCaseImpl
import co.meldelia.core.usecase.RandomUuidProviderUseCase
import co.meldelia.core.usecase.RandomUuidProviderUseCaseIml
import co.meldelia.data.api.model.BoardUnboardType
import co.meldelia.data.api.model.RiderBoarding
import co.meldelia.data.dao.BoardingDao
import co.meldelia.data.model.BoardingEntity
import co.meldelia.data.model.BoardingState
import co.meldelia.data.model.BoardingType
import kotlinx.coroutines.flow.first
import timber.log.Timber

class BoardingMapper(
    private val uuidProvider: RandomUuidProviderUseCase = RandomUuidProviderUseCaseIml(),
    private val boardingDao: BoardingDao,
    private val dateFormatUseCase: GetDateInMeldeliaFormatUseCaseImpl = GetDateInMeldeliaFormatUseCaseImpl(),
) {
    companion object {
        fun toRiderBoarding(
            boarding: BoardingEntity,
            state: BoardingState
        ): RiderBoarding {
            // NEUTRAL sends no time and no method; a row with both times set and state
            // DISEMBARKING sends unBoardedTime, or an empty string if that is null.
            val time = when (state) {
                BoardingState.NEUTRAL -> ""
                BoardingState.BOARDING -> boarding.boardedTime ?: ""
                BoardingState.DISEMBARKING -> boarding.unBoardedTime ?: ""
            }
            val boardUnboardType = when (state) {
                BoardingState.NEUTRAL -> null
                BoardingState.BOARDING -> boarding.boardType
                BoardingState.DISEMBARKING -> boarding.unboardType
            }

            // Missing fields are only logged, then replaced by empty strings so the record is
            // still built; the boardedTime check runs whatever the state.
            if (boarding.riderId == null) Timber.e("riderId for scan to board is null")
            val travelPlanId = boarding.travelPlanId
            if (travelPlanId == null) Timber.e("Travel plan for scan to board is null")
            if (boarding.boardedTime == null) Timber.e("time for this travel plan for scan to board is null")
            return RiderBoarding(
                riderId = boarding.riderId ?: "",
                time = time,
                travelPlanId = travelPlanId ?: "",
                boardUnboardType = boardUnboardType
            )
        }
    }

    suspend fun getDisembarkingPassengersForScanToBoard(journeyId: String, state: BoardingState): List<RiderBoarding> {
        // first() suspends until the flow emits once and then stops collecting, so the result is a
        // one-off snapshot rather than a live stream.
        return boardingDao.observeBoardingState(journeyId)
            .first()
            ?.filter { boarding -> boarding.boardingType == BoardingType.SCAN_TO_BOARD }
            ?.map { boarding ->     toRiderBoarding(boarding, state) } ?: emptyList()
    }

    suspend fun getEmbarkingPassengersForScanToBoard(journeyId: String, state: BoardingState): List<RiderBoarding> {
        return  boardingDao.observeBoardingsSince(journeyId)
            .first()
            ?.filter { boarding -> boarding.boardingType == BoardingType.SCAN_TO_BOARD }
            ?.map { boarding -> toRiderBoarding(boarding, state) } ?: emptyList()
    }

    /**
     * Here state filters the rows instead of choosing which time to send, and only the formatted
     * timestamp of each row is kept.
     */
    suspend fun getJustBoardPassengers(journeyId: String, state: BoardingState)=
        boardingDao.observeBoardingsByDevice(journeyId)
            .first()
            ?.filter { boarding ->
                boarding.boardingState == state && boarding.boardingType == BoardingType.JUST_BOARD
            }?.map { boarding ->
                dateFormatUseCase.formatDate(boarding.timestamp)
            }
}
/**
 * Every list-based domain method collapses to RIDER_LIST, so booked, non-booked and scan-to-board
 * lists look alike downstream; the exhaustive when stops compiling if a domain value is added.
 */
fun BoardUnboardTypeDomain.toBoardUnboardType(): BoardUnboardType =
    when (this) {
        BoardUnboardTypeDomain.NFC -> BoardUnboardType.NFC
        BoardUnboardTypeDomain.QR -> BoardUnboardType.QR
        BoardUnboardTypeDomain.BOOKED_LIST -> BoardUnboardType.RIDER_LIST
        BoardUnboardTypeDomain.BOOK_SERVICE_NON_BOOKED_LIST -> BoardUnboardType.RIDER_LIST
        BoardUnboardTypeDomain.SCAN_TO_BOARD_LIST -> BoardUnboardType.RIDER_LIST
    }
