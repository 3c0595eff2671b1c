/*
 * Follows the combined journey state of one vehicle and passes each emission to a single
 * collector; collectLatest cancels an unfinished update when a newer state arrives.
 */
package co.meldelia.presentation.journey.ui.toolbar

import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

internal class SetJourneyVehicleIdBlock(private val vm: JourneyToolbarViewModel, private val vehicleId: String) {

    suspend operator fun invoke() {
        Timber.d("Setting journey vehicle ID: $vehicleId")

        val collector = SetJourneyVehicleIdCollector(vm, vehicleId)

        vm.jobRepository.observeCombinedJob(vehicleId).collectLatest {
            collector(it)
        }
    }
}
