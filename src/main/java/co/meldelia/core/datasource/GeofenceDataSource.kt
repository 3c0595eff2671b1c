package co.meldelia.core.datasource

import co.meldelia.core.geofencing.Geofence
import co.meldelia.core.geofencing.GeofencingService
import kotlinx.coroutines.flow.Flow

/**
 * Contract for geofences of a journey vehicle: observed as a Flow, changed in batches of
 * GeofencingService updates, and deleted by id.
 */
interface GeofenceDataSource {
    fun getGeofencesForJourneyVehicle(id: String): Flow<List<Geofence>>
    suspend fun updateGeofences(updates: List<GeofencingService.Update>)
    suspend fun deleteGeofences(id: String)
}
