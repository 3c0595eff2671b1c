/*
 * Exposes geofence storage scoped as a singleton. Reads, upserts and deletes go straight to
 * GeofenceDataSource, and the per-stop lookup is built on top of the journey vehicle's geofence
 * flow.
 */
package co.meldelia.core.repository

import co.meldelia.core.datasource.GeofenceDataSource
import co.meldelia.core.geofencing.Geofence
import co.meldelia.core.geofencing.GeofencingService

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

@Singleton
class GeofenceRepositoryImpl @Inject constructor(
    private val dataSource: GeofenceDataSource,
) : GeofenceRepository {

    override fun observeGeofences(journeyVehicleId: String): Flow<List<Geofence>> {
        return dataSource.getGeofencesForJourneyVehicle(journeyVehicleId)
    }

    override suspend fun upsertGeofences(geofenceList: List<GeofencingService.Update>) {
        dataSource.updateGeofences(geofenceList)
    }

    override suspend fun deleteGeofences(journeyVehicleId: String) {
        dataSource.deleteGeofences(journeyVehicleId)
    }

    override fun geoFenceForJourneyVehicleStopId(
        journeyVehicleId: String,
        journeyVehicleStopId: String
    ): Flow<Geofence?> {
        // Emits only when the stop has a geofence that differs from the last one emitted. For
        // example, if the list [A for stop 1, B for stop 2] is followed by [A], a lookup for stop
        // 2 emits B once and then nothing, so B remains the latest value.
        return observeGeofences(journeyVehicleId).map { list ->
            list.find { geofence ->
                geofence.journeyVehicleStopId == journeyVehicleStopId
            }
        }.filterNotNull().distinctUntilChanged()
    }


}
