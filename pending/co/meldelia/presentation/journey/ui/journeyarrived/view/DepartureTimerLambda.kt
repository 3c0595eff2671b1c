/*
 * Holds the arguments of a DepartureTimer call so that Compose can rerun it with a fresh Composer.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import co.meldelia.core.model.JourneyStop
import co.meldelia.presentation.designsystem.molecules.timermolecule.TimerUiModel

internal class DepartureTimerLambda(
    private val modifier: Modifier,
    private val timerUiModel: TimerUiModel,
    private val stop: JourneyStop,
    private val callback: (JourneyStop) -> Unit,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val caseId: Int
) : (Composer, Int) -> Unit {
    /**
     * Both branches make the same call, so every caseId renders DepartureTimer with the same
     * modifier, timer model, stop and callback.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (caseId) {
            // Only the first flags get their lowest bit set and pass through updateChangedFlags.
            // changedFlags2 is forwarded as stored, and the incoming changed argument is ignored.
            0 -> DepartureTimer(
                modifier = modifier,
                timerUiModel = timerUiModel,
                stop = stop,
                callback = callback,
                composer = composer,
                changed = updateChangedFlags(changedFlags or 1),
                changed2 = changedFlags2
            )
            else -> DepartureTimer(
                modifier = modifier,
                timerUiModel = timerUiModel,
                stop = stop,
                callback = callback,
                composer = composer,
                changed = updateChangedFlags(changedFlags or 1),
                changed2 = changedFlags2
            )
        }
    }
}
