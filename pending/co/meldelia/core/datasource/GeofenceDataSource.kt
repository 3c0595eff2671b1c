package co.meldelia.core.datasource

import kotlinx.coroutines.flow.Flow

interface GeofenceDataSource {
    fun getGeofencesForJourneyVehicle(id: String): Flow<List<GeofenceArea>>
    /**
     * Returns Unit, so no value reports success or failure to callers.
     */
    suspend fun saveGeofences(geofences: List<Geofence>)
    suspend fun deleteGeofences(id: String)
}
