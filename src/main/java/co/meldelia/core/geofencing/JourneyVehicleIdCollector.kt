/*
 * Maps each incoming job to its journeyVehicleId and forwards it; a null job forwards null.
 */
package co.meldelia.core.geofencing

import co.meldelia.core.model.Job
import kotlinx.coroutines.flow.FlowCollector

class JourneyVehicleIdCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<Job?> {

    override suspend fun emit(value: Job?) {
        downstream.emit(value?.journeyVehicleId)
    }
}
