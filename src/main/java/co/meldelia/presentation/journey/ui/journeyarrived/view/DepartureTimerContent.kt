package co.meldelia.presentation.journey.ui.journeyarrived.view

import androidx.compose.runtime.Composable
import co.meldelia.presentation.designsystem.molecules.timermolecule.TimerUiModel

/**
 * Uses the empty timer model and no stop, so DepartureTimer shows nothing.
 */
internal val departureTimerContent: @Composable () -> Unit
    get() = {
        DepartureTimer(
            timerUiModel = TimerUiModel.EMPTY,
            stop = null
        )
    }
