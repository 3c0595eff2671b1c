/*
 * Draws one lazy-list row by index through the fragment's PassengerItem, with no FadeIn wrapper.
 * The offBoarding flag picks the passenger's off-boarding or boarding selection and the matching
 * view-model marking method, so the shown flag and the mark action refer to the same list.
 */
package co.meldelia.presentation.journey.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import co.meldelia.core.model.Passenger

internal class PassengerListItemContent(
    private val items: List<Passenger>,
    private val offBoarding: Boolean,
    private val fragment: PassengerListFragment,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        return with(fragment) {
            val passenger = items[index]
            PassengerItem(
                passenger = passenger,
                selected = if (offBoarding) passenger.selectedForOffBoarding else passenger.selectedForBoarding,
                mark = if (offBoarding) viewModel::markForOffBoarding else viewModel::markForBoarding,
            )
        }
    }
}
