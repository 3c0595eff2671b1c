/*
 * Draws the list's stop header through the fragment's StopHeader, taking the stop name from the
 * view-model state; since state.value is read during composition, a new stop name recomposes the
 * header.
 */
package co.meldelia.presentation.journey.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class PassengerListStopHeaderItem(
    private val fragment: PassengerListFragment,
    private val state: State<PassengerListViewModel.State>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        return with(fragment) {
            StopHeader(
                stopName = state.value.stopName,
            )
        }
    }
}
