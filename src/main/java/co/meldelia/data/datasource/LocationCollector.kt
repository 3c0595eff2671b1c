package co.meldelia.data.datasource

import android.location.Location
import co.meldelia.data.model.DeviceLocationEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns stored location rows into [Location] objects and passes them on.
 */
class LocationCollector<T>(
    private val downstream: FlowCollector<List<Location>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only accuracy, coordinates and time are copied. Bearing and speed stay unset.
        val locations = (value as List<DeviceLocationEntity>).map {
            // The installation id is used as the location provider name.
            Location(it.deviceId).apply {
                accuracy = it.accuracy
                latitude = it.latitude.toDouble()
                longitude = it.longitude.toDouble()
                time = it.locationTime
            }
        }
        // An empty list of rows is still forwarded, as an empty list.
        downstream.emit(locations)
    }

}
