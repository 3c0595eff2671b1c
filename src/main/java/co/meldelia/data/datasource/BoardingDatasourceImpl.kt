/*
 * Connects the core boarding data source to a local DAO and a remote driver service. Read methods
 * return DAO flows, turning each emitted list of entities into core Boarding models through
 * toBoarding, and a null list becomes an empty one. saveBoarding and updateBoardingState write to
 * the DAO. sendManualEntry and getDriversOnBoardFromApi call the service, one wrapping the outcome
 * in a Result and the other falling back to 0. The only shared state is the injected DAO and
 * service.
 */
package co.meldelia.data.datasource

import co.meldelia.core.datasource.BoardingDataSource
import co.meldelia.core.model.Boarding
import co.meldelia.data.api.MeldeliaDriverService
import co.meldelia.data.api.extenstion.toException
import co.meldelia.data.api.model.request.ManualEntryRequest
import co.meldelia.data.dao.BoardingDao
import co.meldelia.data.model.BoardingEntity
import co.meldelia.data.model.BoardingState
import co.meldelia.data.model.BoardingType
import co.meldelia.data.model.SyncState
import co.meldelia.data.model.toDataBoardingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import retrofit2.Response
import timber.log.Timber
import javax.inject.Singleton

@Singleton
class BoardingDatasourceImpl(
    private val boardingDao: BoardingDao,
    private val service: MeldeliaDriverService
) : BoardingDataSource {
    /**
     * The state is mapped by enum constant name, so valueOf throws IllegalArgumentException if the
     * core enum has no constant with the same name. The second-to-last argument is always false.
     */
    private fun BoardingEntity.toBoarding() = Boarding(
        id,
        journeyVehicleId,
        travelPlanId,
        riderId,
        journeyVehicleStopId,
        co.meldelia.core.model.BoardingState.valueOf(boardingState.name),
        false,
        timestamp
    )

    override fun watchBoardings(journeyVehicleId: String): Flow<Int?> =
        boardingDao.observeBoardings(journeyVehicleId = journeyVehicleId)

    override suspend fun updateBoardingState(
        journeyVehicleStopId: String,
        boardingState: co.meldelia.core.model.BoardingState
    ) {
        // The core state is converted with toDataBoardingState before being passed to the DAO
        // together with the stop id.
        boardingDao.setBoardingState(journeyVehicleStopId, boardingState.toDataBoardingState())

    }

    override fun boardingsBy(journeyVehicleId: String): Flow<List<Boarding>> =
        boardingDao.observeUnsyncedBoardings(journeyVehicleId)
            .map { boarding -> boarding.orEmpty().map { it.toBoarding() } }

    override fun boardingsForPreviousStops(
        journeyVehicleId: String,
        journeyVehicleStopId: String
    ): Flow<List<Boarding>> = boardingDao.observeBoardingsForTrip(journeyVehicleId,journeyVehicleStopId)
        .map { boarding -> boarding.orEmpty().map { it.toBoarding() } }

    override suspend fun sendManualEntry(
        journeyVehicleId: String,
        riderName: String,
        riderSurname: String,
        journeyVehicleStopId: String?,
        timestamp: String
    ): Result<Unit> = try {
        val response = service.addManualEntry(
            journeyVehicleId = journeyVehicleId,
            request = ManualEntryRequest(
                riderName = riderName,
                riderSurname = riderSurname,
                journeyVehicleStopId = journeyVehicleStopId,
                time = timestamp,
            )
        )
        // A non-2xx response becomes a failure through toException. An exception thrown by the
        // call is caught below and also returned as a failure, so this method does not throw
        // Exception subclasses.
        if (response.isSuccessful) Result.success(Unit)
        else Result.failure(response.toException())
    } catch (e: Exception) {
        Result.failure(e)
    }

    override fun getBoardingsForStop(journeyVehicleStopId: String): Flow<List<Boarding>> =
        boardingDao.observeBoardingsByDevice(journeyVehicleStopId)
            .map { entities -> entities.orEmpty().map { it.toBoarding() } }

    override suspend fun getDriversOnBoardFromApi(
        journeyVehicleId: String,
        journeyType: String
    ): Int {
        val response =
            service.getRidersBoarded(
                journeyVehicleId = journeyVehicleId,
                journeyType = journeyType
            )
        // The method returns 0 both when the response is not successful and when its body is null,
        // and logs an error in those cases. Exceptions thrown by the service call are not caught
        // here and reach the caller.
        return if (response.isSuccessful && response.body() != null) {
            response.body()!!.data
        } else {
            Timber.e("Some error happen when we try to retrieve the drivers on board")
            0
        }
    }

    /**
     * Only the ids, the state and the timestamp come from the argument. The state is mapped back
     * by name, the type is fixed to JUST_BOARD and the sync state to SYNCED, and the id and all
     * boarded and unboarded fields are set to 0L or null.
     */
    override suspend fun saveBoarding(boarding: Boarding) {
        boardingDao.insertBoarding(
            BoardingEntity(
                id = 0L,
                journeyVehicleId = boarding.journeyVehicleId,
                boardedAt = null,
                unBoardedAt = null,
                boardedTime = null,
                unBoardedTime = null,
                travelPlanId = boarding.travelPlanId,
                riderId = boarding.riderId,
                boardingState = BoardingState.valueOf(boarding.boardingState.name),
                timestamp = boarding.timestamp,
                journeyVehicleStopId = boarding.journeyVehicleStopId,
                boardingType = BoardingType.JUST_BOARD,
                syncState = SyncState.SYNCED,
                boardType = null,
                unboardType = null
            )
        )
    }

}
