package co.meldelia.presentation.journey.ui.justboard.mvi

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal  suspend fun JourneyJustBoardViewModel.onContinueClicked() {
    // Zero boarded blocks continuing; ConfirmNoPassengerWarning continues later without this
    // check.
    if (boardingPassengersCurrentStop.first() <= 0) {
        // Nobody boarded at this stop: show the no-passenger warning instead of continuing
        isLoading.value = true
    } else {
        trackStopDeparture()
        viewModelScope.launch { confirmContinue() }
    }
}
