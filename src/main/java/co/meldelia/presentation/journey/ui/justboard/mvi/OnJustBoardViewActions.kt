/*
 * Routes each just-board view action to its handler. Counter changes, confirm and continue run in
 * new viewModelScope coroutines. Dismissing the warning and the everyone-off click only set flags.
 * Navigate sends the stop's coordinates as strings to the navigation stream.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import androidx.lifecycle.viewModelScope
import co.meldelia.presentation.common.navigation.NavigationStream
import kotlinx.coroutines.launch

internal suspend fun JourneyJustBoardViewModel.onJustBoardViewActions(actions: JustBoardViewActions) {
    when (actions) {
        is JustBoardViewActions.DecrementBoarding -> viewModelScope.launch {
            onDecrementBoardingCounter(
                disembark = actions.disembark
            )
        }

        JustBoardViewActions.DismissNoPassengerWarning -> isLoading.value = false
        JustBoardViewActions.EveryOneOff -> {
            // The offset is added only while isOffsetActive is false, and the flag is set before
            // the call, so repeats are blocked until a disembark counter change clears it.
            // Example: 5 boarded at previous stops, 8 on board and 3 at this stop give 5 + 8 - 3 =
            // 10.
            if (!isOffsetActive.value) {
                val previousBoarded = passengersOnBoard.value
                val previousDisembark =
                    boardingPassengersPreviousStops.value + previousBoarded - boardingPassengersCurrentStop.value
                isOffsetActive.value = true
                addJustBoardDisembarkOffsetPassenger(previousDisembark)
            }
        }

        is JustBoardViewActions.IncrementBoarding -> viewModelScope.launch {
            onIncrementBoardingCounter(
                disembark = actions.disembark
            )
        }

        JustBoardViewActions.ConfirmNoPassengerWarning -> viewModelScope.launch { onConfirmClicked() }
        JustBoardViewActions.ContinueClicked -> viewModelScope.launch { onContinueClicked() }
        is JustBoardViewActions.Navigate -> {
            appNavStream.sendEvent(
                NavigationStream.Event.LaunchNavigation(
                    latitude = actions.journeyStop.lat.toString(),
                    longitude = actions.journeyStop.lon.toString()
                )
            )
        }

        JustBoardViewActions.EveryOneOffClicked -> {
            isOffsetActive.value = true
        }
    }
}
