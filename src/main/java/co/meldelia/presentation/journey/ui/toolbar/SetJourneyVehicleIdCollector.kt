/*
 * Handles one journey state: it stores the state, reads the vehicle's job once, then publishes a
 * new view state, treating a missing job as end-trip-early not allowed.
 */
package co.meldelia.presentation.journey.ui.toolbar

import co.meldelia.core.model.Job
import co.meldelia.core.model.JourneyState
import kotlinx.coroutines.flow.first

internal class SetJourneyVehicleIdCollector(private val vm: JourneyToolbarViewModel, private val vehicleId: String) {

    suspend operator fun invoke(it: JourneyState) {
        vm.journeyState = it
        val result: Job? = vm.jobRepository.observeJobStops(vehicleId).first()
        vm.job = result

        vm._viewState.value = vm.getViewStateByJourneyState(it, vm.job?.endTripEarlyAllowed ?: false)
    }
}
