/*
 * Forwards one journey vehicle's geofence stream from the repository into a collector. It is
 * invoked from transformLatest, so emitAll runs until that flow completes or a newer id cancels
 * it.
 */
package co.meldelia.core.geofencing

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GeofencesFlatMapTransform(private val useCaseImpl: ObserveGeofencesUseCaseImpl) {
    suspend operator fun invoke(
        collector: FlowCollector<List<Geofence>>,
        journeyVehicleId: String
    ) {
        val observeGeofenceFlow = useCaseImpl.getGeofencesForJourneyVehicle
            .geofenceRepository
            .observeGeofences(journeyVehicleId)

        collector.emitAll(observeGeofenceFlow)
    }
}
