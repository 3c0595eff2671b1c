/*
 * Passes each upstream list of stop entities downstream after mapping every entity to a
 * JourneyStop with the data source's stop mapper, keeping list order and size.
 */
package co.meldelia.data.datasource

import co.meldelia.core.model.JourneyStop
import co.meldelia.data.model.StopEntity
import kotlinx.coroutines.flow.FlowCollector

internal class StopsForJourneyCollector(
    private val downstream: FlowCollector<List<JourneyStop>>,
    private val dataSource: StopDataSourceImpl
) : FlowCollector<List<StopEntity>> {

    override suspend fun emit(value: List<StopEntity>) {
        // An empty upstream list is still forwarded, as an empty list.
        downstream.emit(value.map {
            dataSource.stopToDomainMapper.toJourneyStop(it)
        })
    }
}
