package co.meldelia.data.sync

import co.meldelia.data.api.model.StopState
import co.meldelia.data.mapper.BoardingMapper
import co.meldelia.data.mapper.PassengerMapper
import co.meldelia.data.model.BoardingState
import co.meldelia.data.model.StopEntity

/**
 * Processor that converts the current stop state from the local DB
 * into the API format.
 *
 * Gathers passenger data for a given [StopEntity] via
 * [PassengerMapper] / [BoardingMapper] and produces a [StopState] DTO.
 */
class StateApiSyncProcessor(
    private val passengerMapper: PassengerMapper,
    private val boardingMapper: BoardingMapper
) {
    /**
     * exceptStopDetails only leaves out the stop's loop id; all passenger lists and counts are
     * still gathered.
     */
    suspend fun stopState(exceptStopDetails: Boolean, stop: StopEntity): StopState {
        val embarkingPassengers = passengerMapper.getBookedBoardingPassengers(stop.id)
        val disembarkingPassengers = passengerMapper.getBookedDisembarkingPassengers(stop.id)
        // The scan-to-board lists may come back null and are sent as empty lists, while the booked
        // lists are passed through unchanged.
        val scanToBoardEmbarking = boardingMapper.getJustBoardPassengers(stop.id, BoardingState.BOARDING)
        val scanToBoardDisembarking = boardingMapper.getJustBoardPassengers(stop.id, BoardingState.DISEMBARKING)
        // Scan-to-board passengers
        val cargoSizeEmbarking = boardingMapper.getEmbarkingPassengersForScanToBoard(stop.id, BoardingState.BOARDING)
        val cargoSizeDisembarking = boardingMapper.getDisembarkingPassengersForScanToBoard(stop.id, BoardingState.DISEMBARKING)
        // id carries the entity's id and stopId carries its stopId field, so the two must not be
        // swapped.
        return StopState(
            id = stop.id,
            realArrivalDatetime = stop.address,
            realDepartureDatetime = stop.landmark,
            boockedBoardedTravelPlans = embarkingPassengers,
            boockedUnboardedTravelPlans = disembarkingPassengers,
            loopId = if (exceptStopDetails) null else stop.notes,
            loopIndex = stop.stopOrder,
            justBoardedPassengerTimes = scanToBoardEmbarking ?: emptyList(),
            justUnboardedPassengerTimes = scanToBoardDisembarking ?: emptyList(),
            scanToBoardBoardedRidersIds = cargoSizeEmbarking,
            scanToBoardUnboardedRidersIds = cargoSizeDisembarking,
            geoFenceEnterDatetime = stop.imageUrl,
            geoFenceExitDatetime = stop.extraInfo,
            stopId = stop.stopId
        )
    }
}
