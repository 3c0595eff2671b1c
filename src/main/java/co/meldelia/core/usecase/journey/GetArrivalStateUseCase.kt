/*
 * Turns the geofence stream for one vehicle stop into arrival states. Null geofence emissions are
 * dropped before mapping. Only a pre-entered geofence yields Arriving, carrying its pre-entry time
 * and a delay read from remote config. Every other geofence state, and any upstream error, yields
 * None.
 */
package co.meldelia.core.usecase.journey

import co.meldelia.core.geofencing.GeofenceState
import co.meldelia.core.repository.GeofenceRepository
import co.meldelia.core.repository.RemoteConfigRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Use case for getting the current arrival state.
 */
@Singleton
class GetArrivalStateUseCase @Inject constructor(
    private val geofenceRepository: GeofenceRepository,
    private val remoteConfigRepository: RemoteConfigRepository
    ) {
    operator fun invoke(journeyVehicleId: String, journeyVehicleStopId: String): Flow<ArrivalState> {
        return geofenceRepository
            .geoFenceForJourneyVehicleStopId(journeyVehicleId, journeyVehicleStopId)
            .filterNotNull()
            .map { geofence ->
                when (geofence.state) {
                    // The delay value is read from remote config again on each emission. If
                    // preEntryTime is null, the resulting exception reaches the catch below.
                    GeofenceState.PRE_ENTERED -> ArrivalState.Arriving(geofence.journeyVehicleStopId, geofence.preEntryTime!!, remoteConfigRepository.getLongValue("FF_25042025_GEOFENCE_ARRIVAL_TIMER_IN_SECONDS"))
                    else -> ArrivalState.None
                 }
            }
            .catch {
                // After a failure the source cannot resume, so the flow emits one None and then
                // completes.
                emit(ArrivalState.None)
            }
    }


}
