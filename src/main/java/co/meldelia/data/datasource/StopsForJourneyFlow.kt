/*
 * Presents an upstream flow of stop-entity lists as a flow of JourneyStop lists. Each collect call
 * subscribes upstream through a new StopsForJourneyCollector wrapping the caller's collector.
 */
package co.meldelia.data.datasource

import co.meldelia.core.model.JourneyStop
import co.meldelia.data.model.StopEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StopsForJourneyFlow(
    private val upstream: Flow<List<StopEntity>>,
    private val dataSource: StopDataSourceImpl
) : Flow<List<JourneyStop>> {

    override suspend fun collect(collector: FlowCollector<List<JourneyStop>>) {
        val proxyCollector = StopsForJourneyCollector(collector, dataSource)
        // Runs in the caller's coroutine, so upstream errors propagate out of collect.
        upstream.collect(proxyCollector)
    }
}
