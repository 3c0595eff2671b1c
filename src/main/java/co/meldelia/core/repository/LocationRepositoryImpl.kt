/*
 * Holds the latest device location in a StateFlow that locationFlow and location both read, giving
 * null until setLocation first runs.
 */
package co.meldelia.core.repository

import android.location.Location
import co.meldelia.core.datasource.DeviceLocationDataSource
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

@Singleton
class LocationRepositoryImpl(
    private val deviceLocationDataSource: DeviceLocationDataSource
) : LocationRepository {

    private val locationState = MutableStateFlow<Location?>(null)

    override suspend fun setLocation(location: Location) {
        Timber.d("Setting new location: $location")
        // Runs before the state update, so if it throws, collectors keep seeing the previous
        // location.
        deviceLocationDataSource.updateLocation(location)
        locationState.value = location
    }

    override val locationFlow: Flow<Location?>
        get() = locationState

    override val location
        get() = locationState.value
}
