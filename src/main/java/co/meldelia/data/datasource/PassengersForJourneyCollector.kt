/*
 * Turns each upstream list of passenger-and-selection pairs into a list of domain Passenger
 * objects, using the data source's passenger mapper, and passes it to the wrapped downstream
 * collector in the same order.
 */
package co.meldelia.data.datasource

import co.meldelia.core.model.Passenger
import co.meldelia.data.model.BoardingState
import co.meldelia.data.model.PassengersWithSelection
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one Passenger list for each upstream list. The missing-selection rules match
 * StopDataSourceImpl.getPassengersByCode.
 */
internal class PassengersForJourneyCollector(
    private val downstream: FlowCollector<List<Passenger>>,
    private val dataSource: StopDataSourceImpl
) : FlowCollector<List<PassengersWithSelection>> {

    override suspend fun emit(value: List<PassengersWithSelection>) {
        downstream.emit(value.map {
            // A pair with no selection maps with state NEUTRAL and a null board/unboard type;
            // otherwise both come from the selection.
            dataSource.passengerMapper.toPassenger(
                it.passenger,
                it.selection?.state ?: BoardingState.NEUTRAL,
                it.selection?.boardUnboardType?.let { it1 -> it1.toBoardUnboardTypeDomain() }
            )
        })
    }
}
