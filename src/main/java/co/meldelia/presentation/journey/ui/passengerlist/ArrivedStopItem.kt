/*
 * Shows the arrived-stop header as a lazy list item, reading the stop name from the shared
 * passenger list state each time it composes.
 */
package co.meldelia.presentation.journey.ui.passengerlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import co.meldelia.presentation.journey.ui.PassengerListViewModel

internal class ArrivedStopItem(private val passengerListState: State<PassengerListViewModel.State>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        arrivedStopHeader(passengerListState.value.stopName)
    }
}
