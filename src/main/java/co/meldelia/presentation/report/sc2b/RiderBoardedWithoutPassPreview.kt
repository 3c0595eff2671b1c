/*
 * Renders RiderBoardedWithoutPassContent in the Initial state with five no-op callbacks, so no
 * view model is needed.
 */
package co.meldelia.presentation.report.sc2b

import androidx.compose.runtime.Composable

@Composable
internal fun RiderBoardedWithoutPassPreview() {
    RiderBoardedWithoutPassContent(
        RiderBoardingWithoutPassViewModel.RiderBoardingWithoutPassState.Initial,
        {  },
        {  },
        {  },
        {  },
        {  }
    )
}
