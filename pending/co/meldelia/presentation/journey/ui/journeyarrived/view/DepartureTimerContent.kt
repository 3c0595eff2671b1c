package co.meldelia.presentation.journey.ui.journeyarrived.view

import androidx.compose.runtime.Composable
import co.meldelia.presentation.designsystem.molecules.timermolecule.TimerUiModel

/**
 * Uses the empty timer model, so no live timing data is shown.
 */
internal val departureTimerContent: @Composable () -> Unit
    get() = {
        DepartureTimer(
            timer = TimerUiModel.EMPTY
        )
    }
