package co.meldelia.core.datasource

import co.meldelia.core.model.Boarding
import co.meldelia.core.model.BoardingState
import kotlinx.coroutines.flow.Flow

/**
 * Contract for the boardings stored on the device and the boarding calls of the driver API.
 */
interface BoardingDataSource {
    /**
     * The number of riders on board (boarded and not yet unboarded).
     */
    fun watchBoardings(journeyVehicleId: String): Flow<Int?>

    /**
     * Removes the newest boarding in the given state at the stop.
     */
    suspend fun updateBoardingState(journeyVehicleStopId: String, boardingState: BoardingState)

    fun boardingsBy(journeyVehicleId: String): Flow<List<Boarding>>

    fun boardingsForPreviousStops(journeyVehicleId: String, journeyVehicleStopId: String): Flow<List<Boarding>>

    suspend fun sendManualEntry(
        journeyVehicleId: String,
        riderName: String,
        riderSurname: String,
        journeyVehicleStopId: String?,
        timestamp: String
    ): Result<Unit>

    fun getBoardingsForStop(journeyVehicleStopId: String): Flow<List<Boarding>>

    suspend fun getDriversOnBoardFromApi(journeyVehicleId: String, journeyType: String): Int

    suspend fun saveBoarding(boarding: Boarding)
}
