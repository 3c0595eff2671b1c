/*
 * Models the screen as either None or Default, which carries the next stop, section visibility
 * flags and the UiState.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi.models

import co.meldelia.core.model.JourneyStop

sealed class ViewState {

  data object None : ViewState()


  data class Default(
    val nextStop: JourneyStop?,
    val showBoarding: Boolean,
    val showGettingOff: Boolean,
    val uiState: UiState,
    val _isAADEnabled: Boolean
  ) : ViewState()
}
