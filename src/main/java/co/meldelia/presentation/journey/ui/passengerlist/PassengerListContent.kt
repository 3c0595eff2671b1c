/*
 * Fills a lazy list for the passenger screen in a fixed order: an arrived-stop row, a sticky tab
 * header, the passenger rows for the current page, then a closing spacer. The page, manual-page
 * flag and selected filter are shared mutable states handed to the header. The two page branches
 * pass the same view-model marking callbacks to passengerList. Only the lists, the expand state
 * and the boolean flag differ between the branches.
 */
package co.meldelia.presentation.journey.ui.passengerlist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import co.meldelia.presentation.journey.ui.PassengerListViewModel

class PassengerListContent(
    val `$showAdditionalOnBoarding`: MutableState<Boolean>,
    val `$viewModel`: PassengerListViewModel,
    val `$showAdditionalOffBoarding`: MutableState<Boolean>,
    val `$state`: State<PassengerListViewModel.State>,
    val `$page`: MutableState<Int>,
    val `$tabList`: List<String>,
    val `$pageManuallySet`: MutableState<Boolean>,
    val `$selectedFilter`: MutableState<RiderFilter>
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) {
        // This cast throws unless the state is really a MutableState at runtime; the page branches
        // below read the original State field.
        val state = `$state` as MutableState<PassengerListViewModel.State>
        lazyListScope.item(
            key = null,
            contentType = null,
            content = { ArrivedStopItem(state)(this) }
        )
        // The header stays pinned at the top while the passenger rows scroll beneath it.
        lazyListScope.stickyHeader(
            key = null,
            contentType = null,
            content = {
                StickyTabHeader(
                    `$page`,
                    `$tabList`,
                    `$pageManuallySet`,
                    state,
                    `$selectedFilter`
                )(this, 0)
            }
        )
        // Page 0 shows the boarding list, page 1 the off-boarding list.
        when (`$page`.value) {
            // Off-boarding page: riders leaving here plus those leaving at additional stops,
            // passed with true; any page other than 0 or 1 adds no passenger rows.
            1 -> {
                lazyListScope.passengerList(
                    `$state`.value.passengersGettingOffAtStop,
                    `$state`.value.passengersGettingOffAdditionalStops,
                    `$showAdditionalOffBoarding`, true,
                    `$viewModel`::markForBoarding,
                    `$viewModel`::markForOffBoarding,
                    `$selectedFilter`.value
                )
            }

            // Boarding page: riders getting on here plus additional passengers, expanded by
            // showAdditionalOnBoarding and passed with false.
            0 -> {
                lazyListScope.passengerList(
                    `$state`.value.passengersGettingOnAtStop,
                    `$state`.value.additionalPassengers,
                    `$showAdditionalOnBoarding`, false,
                    `$viewModel`::markForBoarding,
                    `$viewModel`::markForOffBoarding,
                    `$selectedFilter`.value
                )
            }
        }
        // The spacer is appended last whatever the page value.
        lazyListScope.item(
            key = null,
            contentType = null,
            content = SpacerItemLambda
        )
    }
}
