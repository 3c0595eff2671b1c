/*
 * Draws a button through the fragment's ShowAllPassengersButton, labelled with the size of the
 * passengers list and wrapped in its FadeIn. A click flips the shared boolean state, which then
 * drives whether the FadeIn is alive.
 */
package co.meldelia.presentation.journey.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import co.meldelia.core.model.Passenger

internal class ShowAllPassengersItem(
    private val fragment: PassengerListFragment,
    private val state: MutableState<Boolean>,
    private val passengers: List<Passenger>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        return with(fragment) {
            // alive is the negation of state, so while state is false the FadeIn is alive; after
            // one click state becomes true and alive becomes false.
            FadeIn(
                alive = !state.value,
                content = {
                    ShowAllPassengersButton(
                        amount = passengers.size,
                        onClick = {
                            state.value = !state.value
                        },
                    )
                },
            )
        }
    }
}
