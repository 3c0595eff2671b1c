package co.meldelia.core.repository

import co.meldelia.core.geofencing.Geofence
import co.meldelia.core.geofencing.GeofencingService

import kotlinx.coroutines.flow.Flow

/**
 * Interface to provide access to Geofence DB.
 */

interface GeofenceRepository {

    /**
     * Observe list of active geofences for journey vehicle
     */

    fun observeGeofences(journeyVehicleId: String): Flow<List<Geofence>>

    /**
     * Observe geofence for stop
     */

    fun geoFenceForJourneyVehicleStopId(journeyVehicleId: String, journeyVehicleStopId: String): Flow<Geofence?>

    /**
     * Apply the list of geofence state updates.
     */

    suspend fun upsertGeofences(geofenceList: List<GeofencingService.Update>)

    /**
     * Delete Geofences with given journey vehicle id.
     */

    suspend fun deleteGeofences(journeyVehicleId: String)
}
