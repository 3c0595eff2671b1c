/*
 * Records the stop departure, then runs confirmContinue in a new viewModelScope coroutine without
 * waiting for it.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun JourneyJustBoardViewModel.onConfirmClicked() {
    trackStopDeparture()
    viewModelScope.launch { confirmContinue() }
}
