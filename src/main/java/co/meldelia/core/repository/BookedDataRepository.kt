package co.meldelia.core.repository

import co.meldelia.core.datasource.StopDataSource

import javax.inject.Inject

import kotlinx.coroutines.flow.first

/**
 * Booked data repository to provide
 * a way to fetch and observe information connected to booked stops.
 */
class BookedDataRepository @Inject constructor(private val stopDataSource: StopDataSource): BookedRepository {

    /**
     * Suspends until the data source emits once, returns that value, then stops collecting.
     */
    override suspend fun getFirstStop(journeyVehicleId: String) =
        stopDataSource.getPassengersForJourney(journeyVehicleId).first()

    override fun observeBookedStop(journeyVehicleId: String, journeyVehicleStopId: String) =
        stopDataSource.watchPassengers(journeyVehicleId, journeyVehicleStopId)

    /**
     * The number of booked riders on board or boarding, rather than watchPassengers, for the same
     * pair of ids.
     */
    override fun observeBookedStopForVehicle(journeyVehicleId: String, journeyVehicleStopId: String) =
        stopDataSource.totalPassengersBookedOnBoard(journeyVehicleId, journeyVehicleStopId)

}
