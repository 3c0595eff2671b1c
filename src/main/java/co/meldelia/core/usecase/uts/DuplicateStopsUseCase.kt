/*
 * Decides, when a vehicle arrives at a stop, whether the journey needs stops for another loop, and
 * asks UtsDataSource to copy them if so. It reads the current loop index once from the data
 * source's flow and the first loop's stop ids, then finds the arriving stop's position. It copies
 * only when that stop is the last stop and the caller's loop index equals the current loop index.
 */
package co.meldelia.core.usecase.uts

import co.meldelia.core.datasource.UtsDataSource
import kotlinx.coroutines.flow.first
import timber.log.Timber

class DuplicateStopsUseCase(private val utsDataSource: UtsDataSource) {

    suspend fun invoke(loopIndex: Int, shouldDuplicate: Boolean, arrivingAtJourneyVehicleId: String, journeyId: String) {
        if (!shouldDuplicate) return

        val currentLoopIndex = utsDataSource.observeCurrentLoopIndex(journeyId).first()

        val journeyVehicleStops = utsDataSource.stopsForFirstLoop(journeyId)
        val currentJourneyVehicleStops = journeyVehicleStops.map { it.stopId }
        val indexCurrentJourneyVehicleStopId = currentJourneyVehicleStops.indexOf(arrivingAtJourneyVehicleId)
        // last() throws if the first loop has no stops, before the -1 check below can return.
        val lastJourneyVehicleStopId = currentJourneyVehicleStops.last()

        Timber.i("#UTS trying to duplicate stops at arrivingAtJourneyVehicleId: $arrivingAtJourneyVehicleId")
        Timber.i("#UTS trying to duplicate stops at indexCurrentJourneyVehicleStopId: $indexCurrentJourneyVehicleStopId")
        Timber.i("#UTS trying to duplicate stops at lastJourneyVehicleStopId: $lastJourneyVehicleStopId")

        if (indexCurrentJourneyVehicleStopId == -1) {
            Timber.e("#UTS next stop not found for current journeyVehicleStopId: $arrivingAtJourneyVehicleId")
            return
        }

        val nextJourneyVehicleStopId = currentJourneyVehicleStops[indexCurrentJourneyVehicleStopId]

        Timber.i("#UTS last journey vehicle stop id : $lastJourneyVehicleStopId of current loop generating stops for next loop with maxLoopIndex $currentLoopIndex")
        // Stops for the next loop are generated only at the last stop of the latest loop
        if (nextJourneyVehicleStopId == lastJourneyVehicleStopId && loopIndex == currentLoopIndex) {
            Timber.i("#UTS last journey vehicle stop id : $lastJourneyVehicleStopId of current loop generating stops for next loop")
            // Example: with stops [A, B, C], arriving at C with loopIndex 2 and a current index of
            // 2 copies the stops, but arriving at C with loopIndex 1 does not.
            utsDataSource.duplicateCurrentStops(journeyId)
        }
        Timber.e("#UTS problem trying to duplicate loops for nextJourneyVehicleStopId: $nextJourneyVehicleStopId and $lastJourneyVehicleStopId")
    }
}
