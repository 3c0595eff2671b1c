package co.meldelia.core.repository

import co.meldelia.core.geofencing.Geofence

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
     * Insert or replace the list of Geofences.
     */

    suspend fun upsertGeofences(geofenceList: List<Geofence>)

    /**
     * Delete Geofences with given journey vehicle id.
     */

    suspend fun deleteGeofences(journeyVehicleId: String)
}
