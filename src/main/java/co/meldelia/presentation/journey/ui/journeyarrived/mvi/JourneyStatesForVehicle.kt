/*
 * Forwards every job emission observed for a given vehicle into a supplied collector, suspending
 * until that repository flow completes.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi

import co.meldelia.core.model.JourneyState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class JourneyStatesForVehicle(private val viewModel: JourneyArrivedStopViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<JourneyState>,
        vehicleId: String
    ) {
        // apply only brings the view model's jobRepository into scope.
        viewModel.apply {
            collector
                .emitAll(jobRepository.observeCombinedJob(vehicleId))
        }
    }
}
