/*
 * Draws one lazy-list row per index: the passenger at that index goes to the fragment's
 * PassengerItem inside its FadeIn, which is driven by the shared boolean state. The offBoarding
 * flag picks both the selection flag shown and the view-model method used to mark the passenger.
 */
package co.meldelia.presentation.journey.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import co.meldelia.core.model.Passenger

internal class PassengerListFilteredItemContent(
    private val items: List<Passenger>,
    private val fragment: PassengerListFragment,
    private val state: MutableState<Boolean>,
    private val offBoarding: Boolean,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        return with(fragment) {
            // Inside this scope the selection properties resolve on the passenger at index, and an
            // index outside items throws.
            with(items[index]) {
                FadeIn(state.value) {
                    PassengerItem(
                        passenger = this@with,
                        selected = if (offBoarding) {
                            selectedForOffBoarding
                        } else {
                            selectedForBoarding
                        },
                        mark = if (offBoarding) {
                            viewModel::markForOffBoarding
                        } else {
                            viewModel::markForBoarding
                        },
                    )
                }
            }
        }
    }
}
