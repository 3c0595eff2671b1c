package co.meldelia.core.datasource

import co.meldelia.core.model.BoardUnboardTypeDomain
import co.meldelia.core.model.JourneyStop
import co.meldelia.core.model.scantoboard.ScanToBoardParameters
import kotlinx.coroutines.flow.Flow

/**
 * Contract for stop, boarding, and journey-stop operations.
 */
interface StopDataSource {
    fun observeStops(id: String, param: String): Flow<List<JourneyStop>>

    /**
     * Neither suspend nor Flow: the list is built once, on the caller's thread.
     */
    fun getPendingStops(id: String, param: String): List<JourneyStop>

    fun getBoardedPassengers(id: String, param: String): List<JourneyStopPassenger>

    /**
     * Not suspend and returns Unit, so the caller gets no success or failure.
     */
    fun boardPassenger(journeyId: String, stopId: String, passengerId: String, usingTicket: Boolean, boardTime: String, passengerType: BoardUnboardTypeDomain): Unit

    fun unboardPassenger(journeyId: String, stopId: String, passengerId: String, manual: Boolean, passengerType: BoardUnboardTypeDomain): Unit

    suspend fun setStopStatus(journeyId: String, stopId: String, status: String): Unit

    fun getStopsForJourney(journeyId: String): Flow<List<JourneyStop>>

    fun watchPassengers(journeyId: String, stopId: String): Flow<List<JourneyStopPassenger>>

    fun getPassengersForJourney(journeyId: String): Flow<List<JourneyStopPassenger>>

    /**
     * Nullable result; callers must handle a missing stop.
     */
    suspend fun getStopDetails(journeyId: String): JourneyStop?

    suspend fun getStopById(stopId: String): JourneyStop?

    suspend fun scanToBoard(parameters: ScanToBoardParameters): Flow<DataResult<Boolean>>

    suspend fun scanToBoardInternal(parameters: ScanToBoardParameters): Flow<DataResult<Boolean>>

    /**
     * Each of these suspends, then returns a Flow that must be collected to get a result.
     */
    suspend fun markStopArrived(journeyId: String, stopId: String): Flow<DataResult<Boolean>>

    suspend fun markStopDeparted(stopId: String, stopName: String): Flow<DataResult<Boolean>>

    suspend fun markStopReached(stop: JourneyStop, time: Long): Flow<DataResult<Boolean>>

    suspend fun updateStop(stop: JourneyStop, time: Long): Flow<DataResult<Boolean>>

    suspend fun unmarkStopReached(journeyId: String, stopId: String, stopName: String): Flow<DataResult<Boolean>>
}
