/*
 * Presents an upstream flow of passenger-and-selection lists as a flow of domain Passenger lists.
 * Each collect call wraps the caller's collector in a new PassengersForJourneyCollector.
 */
package co.meldelia.data.datasource

import co.meldelia.core.model.Passenger
import co.meldelia.data.model.PassengersWithSelection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PassengersForJourneyFlow(
    private val upstream: Flow<List<PassengersWithSelection>>,
    private val dataSource: StopDataSourceImpl
) : Flow<List<Passenger>> {

    override suspend fun collect(collector: FlowCollector<List<Passenger>>) {
        val proxyCollector = PassengersForJourneyCollector(collector, dataSource)
        // Suspends until upstream completes, mapping and forwarding each emission in order.
        upstream.collect(proxyCollector)
    }
}
