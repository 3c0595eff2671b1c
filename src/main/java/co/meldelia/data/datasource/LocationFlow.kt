/*
 * Wraps a flow of stored location rows so that collectors receive each emitted list as Location
 * objects.
 */
package co.meldelia.data.datasource

import android.location.Location
import co.meldelia.data.model.DeviceLocationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationFlow(
    private val upstream: Flow<List<DeviceLocationEntity>>
) : Flow<List<Location>> {
    override suspend fun collect(collector: FlowCollector<List<Location>>) {
        upstream.collect(LocationCollector(collector))
    }

}
