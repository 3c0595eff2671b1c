/*
 * Forwards the job stops for a journey vehicle id into a collector; with no id, a single null is
 * emitted instead, and emitAll suspends until the chosen flow completes.
 */
package co.meldelia.core.repository

import co.meldelia.core.model.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

private suspend fun JobRepositoryImpl.emitJobStops(
    it: FlowCollector<Job?>,
    journeyVehicleId: String?
) {
    it.emitAll(
        if (journeyVehicleId == null) {
            flowOf(null)
        } else {
            observeJobStops(journeyVehicleId)
        }
    )
}
