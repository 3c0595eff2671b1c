/*
 * Contract for a journey's stops and passengers: boarding and unboarding, scan-to-board, stop
 * times, skipping and passenger queries. Results come in three forms: Flows for data being
 * watched, plain lists from getPassengersByCode and getBoardedPassengers, and suspend calls for
 * one-shot work.
 */
package co.meldelia.core.datasource

import co.meldelia.core.Result
import co.meldelia.core.model.BoardUnboardTypeDomain
import co.meldelia.core.model.JourneyStop
import co.meldelia.core.model.Passenger
import co.meldelia.core.model.scantoboard.ScanToBoardBoardingState
import co.meldelia.core.model.scantoboard.ScanToBoardParameters
import kotlinx.coroutines.flow.Flow

/**
 * Contract for stop, boarding, and journey-stop operations.
 */
interface StopDataSource {
    /**
     * This is not a suspend function, so it can be called outside a coroutine. Its timestamp is a
     * String, while the stop time setters take a Long.
     */
    fun boardPassenger(journeyVehicleId: String, journeyVehicleStopId: String, travelPlanId: String, booked: Boolean, timestamp: String, boardUnboardType: BoardUnboardTypeDomain)

    /**
     * Takes the same ScanToBoardParameters as scanToBoard.
     */
    suspend fun scanToBoardInternal(scanToBoardParameters: ScanToBoardParameters)

    /**
     * Unlike boardPassenger, this takes no timestamp.
     */
    fun unboardPassenger(journeyVehicleId: String, journeyVehicleStopId: String, travelPlanId: String, booked: Boolean, boardUnboardType: BoardUnboardTypeDomain)

    /**
     * Records the departure time of the stop.
     */
    suspend fun setStopDepartureTime(stop: JourneyStop, timestamp: Long)

    /**
     * Gives the state for one passenger, travel plan and job, and suspends until that state is
     * ready.
     */
    suspend fun getNewScanToBoardState(passengerId: String, travelPlanId: String, jobId: String): ScanToBoardBoardingState

    /**
     * Records the arrival time of the stop.
     */
    suspend fun setStopArrivalTime(stop: JourneyStop, timestamp: Long)

    suspend fun decrementRides(id: String, purchaseId: String)

    suspend fun markStopAsSkipped(jobId: String, stopId: String): Result<Unit>

    /**
     * Failure comes back as a Result value, so callers must check it before using the stops.
     */
    suspend fun getStopsAndRidersForJourneyVehicle(jobId: String, journeyId: String, stopId: String): Result<List<JourneyStop>>

    /**
     * Returns a list directly, not a Flow, so the caller gets one snapshot with no updates.
     */
    fun getPassengersByCode(jobId: String, journeyVehicleStopId: String): List<Passenger>

    fun getBoardedPassengers(jobId: String, journeyVehicleStopId: String): List<Passenger>

    fun watchPassengers(journeyVehicleId: String, journeyVehicleStopId: String): Flow<List<Passenger>>

    fun getPassengersForJourney(journeyVehicleId: String): Flow<List<Passenger>>

    fun getStopsForJourney(journeyVehicleId: String): Flow<List<JourneyStop>>

    suspend fun scanToBoard(scanToBoardParameters: ScanToBoardParameters)

    /**
     * Limited to booked passengers, so the count can differ from the total from watchPassengers.
     */
    fun totalPassengersBookedOnBoard(journeyVehicleId: String, journeyVehicleStopId: String): Flow<Int>

    suspend fun reset(journeyId: String)

    suspend fun markStopUnsynced(stopId: String)
}
