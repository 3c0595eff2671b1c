/*
 * Collecting it collects the ongoing-job flow, mapping each job to its journeyVehicleId through
 * JourneyVehicleIdCollector.
 */
package co.meldelia.core.geofencing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JourneyVehicleIdFlow(private val upstream: OngoingJobFlow) : Flow<String?> {
    override suspend fun collect(
        collector: FlowCollector<String?>
    ) = upstream.collect(JourneyVehicleIdCollector(collector))
}
