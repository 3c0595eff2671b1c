package co.meldelia.core.repository

import android.location.Location
import kotlinx.coroutines.flow.Flow

/**
 * Repository providing access to the current location of the device.
 */
interface LocationRepository {

    /**
     * Update the current location state.
     */
    suspend fun setLocation(location: Location)

    /**
     * Holds the current location of the device.
     */
    val locationFlow: Flow<Location?>

    /**
     * Synchronous snapshot; null until a location has been set.
     */
    val location: Location?
}
