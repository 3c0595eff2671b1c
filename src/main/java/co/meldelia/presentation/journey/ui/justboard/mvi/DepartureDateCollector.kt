package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.Job
import co.meldelia.core.usecase.DepartureTime
import co.meldelia.presentation.designsystem.molecules.timermolecule.TimerUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class DepartureDateCollector(
    private val viewModel: JourneyJustBoardViewModel,
    private val job: Job?
) : FlowCollector<DepartureTime> {
    override suspend fun emit(departureTime: DepartureTime) {
        // A null job counts as non-UTS, so the flag is true. Only isUts being true makes it
        // false.
        viewModel.timerState.value = TimerUiModel(departureTime.inSeconds, departureTime.remainingTime, job?.isUts != true)
    }
}
