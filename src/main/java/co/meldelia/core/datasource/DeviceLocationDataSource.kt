/*
 * Contract for sending one Location fix and reporting the outcome as a DataResult.
 */
package co.meldelia.core.datasource

import android.location.Location

interface DeviceLocationDataSource{
    suspend fun updateLocation(location: Location): DataResult<Unit>;
}
