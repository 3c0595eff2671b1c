/*
 * Previews the full GoingToStopScreen in light mode with an Arriving state, an empty button list
 * and stop selection turned off.
 */
package co.meldelia.presentation.journey.ui.nextstop

import androidx.compose.runtime.Composable
import co.meldelia.core.usecase.journey.ArrivalState
import co.meldelia.presentation.common.view.UiText
import co.meldelia.presentation.journey.ui.journeyarrived.view.ActionHandlerLambda
import java.util.Date

@LightModePreview
@Composable
private fun GoingToStopScreenPreview2() {

    // This goes through GoingToStopScreen rather than the content composable, and the arrival
    // timestamp comes from the clock at render time, so each refresh differs.
    GoingToStopScreen(
        state = GoingToStopViewModel.ViewState.Default(
            stopName = "Stop name very long stop name Stop name very long stop name",
            stopDescription = "Stop description",
            eta = Date(),
            buttons = emptyList(),
            subjobProgressText = UiText.DynamicString(),
            state = ArrivalState.Arriving("123", System.currentTimeMillis(), 15),
            canSelectStop = false
        ),
        actions = ActionHandlerLambda(4),
    )
}
