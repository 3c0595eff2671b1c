/*
 * Shows the screen content in a light-mode preview, fed a fixed Default view state so that long
 * stop names and a long description can be checked on screen.
 */
package co.meldelia.presentation.journey.ui.nextstop

import androidx.compose.runtime.Composable
import co.meldelia.core.usecase.journey.ArrivalState
import co.meldelia.presentation.common.view.UiText
import java.util.Date

@LightModePreview
@Composable
private fun GoingToStopScreenPreview1() {
    // Calls the content composable directly, with buttons null, no arrival in progress and stop
    // selection allowed; eta is taken at render time.
    GoingToStopScreenContent(
        state = GoingToStopViewModel.ViewState.Default(
            stopName = "Stop name very long stop name",
            stopDescription = "Stop description this can be very long. Let's see how it looks. Stop description this can be very long. Let's see how it looks.",
            eta = Date(),
            buttons = null,
            subjobProgressText = UiText.DynamicString(),
            state = ArrivalState.None,
            canSelectStop = true
        ),
        actions = rememberGoingToStopScreenState()
    )
}
