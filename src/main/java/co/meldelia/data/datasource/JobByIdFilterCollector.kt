/*
 * Drops null job emissions and forwards each non-null JobWithStops unchanged to the wrapped
 * downstream collector.
 */
package co.meldelia.data.datasource

import co.meldelia.data.model.JobWithStops
import kotlinx.coroutines.flow.FlowCollector

internal class JobByIdFilterCollector(
    private val collector: FlowCollector<JobWithStops>,
) : FlowCollector<JobWithStops?> {
    override suspend fun emit(value: JobWithStops?) {
        if (value != null) collector.emit(value)
    }
}
