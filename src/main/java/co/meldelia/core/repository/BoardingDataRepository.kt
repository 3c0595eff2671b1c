/*
 * Exposes passenger boardings as flows of lists, each narrowed to a single boarding state. Every
 * method takes a flow from the data source and filters each emitted list. Boardings in any other
 * state are dropped. The data source is the only state the class holds.
 */
package co.meldelia.core.repository

import co.meldelia.core.datasource.BoardingDataSource
import co.meldelia.core.model.Boarding
import co.meldelia.core.model.BoardingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BoardingDataRepository(
    private val datasource: BoardingDataSource,
) : BoardingRepository {
    /**
     * For each list emitted for the stop, keeps only DISEMBARKING entries. For example, three
     * boardings with one disembarking give a one-element list, and an empty emission stays empty.
     */
    override fun disembarkingPassengersByStop(journeyVehicleStopId: String): Flow<List<Boarding>> {
        return datasource.getBoardingsForStop(journeyVehicleStopId).map {
            it.filter { boarding -> boarding.boardingState == BoardingState.DISEMBARKING }
        }
    }

    override fun disembarkingPassengersForPreviousStops(
        journeyVehicleId: String,
        journeyVehicleStopId: String
    ): Flow<List<Boarding>> {
        // The data source picks the earlier stops from both ids. This method only filters what it
        // emits.
        return datasource.boardingsForPreviousStops(journeyVehicleId, journeyVehicleStopId).map { boardings ->
            boardings.filter { it.boardingState == BoardingState.DISEMBARKING }
        }
    }

    /**
     * Same per-stop source as the disembarking variant, but keeps BOARDING entries.
     */
    override fun boardingPassengersByStop(journeyVehicleStopId: String): Flow<List<Boarding>> {
        return datasource.getBoardingsForStop(journeyVehicleStopId).map {
            it.filter { boarding -> boarding.boardingState == BoardingState.BOARDING }
        }
    }

    override fun boardingPassengersForPreviousStops(
        journeyVehicleId: String,
        journeyVehicleStopId: String
    ): Flow<List<Boarding>> {
        return datasource.boardingsForPreviousStops(journeyVehicleId, journeyVehicleStopId).map { boardings ->
            boardings.filter { it.boardingState == BoardingState.BOARDING }
        }
    }

    /**
     * Covers every boarding the data source returns for the vehicle, with no stop restriction.
     */
    override fun boardingPassengersByVehicle(journeyVehicleId: String): Flow<List<Boarding>> {
        return datasource.boardingsBy(journeyVehicleId).map { boardings ->
            boardings.filter { it.boardingState == BoardingState.BOARDING }
        }
    }

    /**
     * Declared without override, so callers typed as BoardingRepository cannot reach it.
     */
    fun disembarkingPassengersByVehicle(journeyVehicleId: String): Flow<List<Boarding>> {
        return datasource.boardingsBy(journeyVehicleId).map { boardings ->
            boardings.filter { it.boardingState == BoardingState.DISEMBARKING }
        }
    }
}
