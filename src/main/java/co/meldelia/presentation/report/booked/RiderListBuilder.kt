/*
 * Lazy-list content builder that emits a top spacer, then one clickable row per rider, then a
 * trailing add-new-rider row, in that order.
 */
package co.meldelia.presentation.report.booked

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import co.meldelia.presentation.maintenance.VerticalSpacer
import co.meldelia.presentation.report.common.AddNewRiderItem
import co.meldelia.presentation.report.common.RiderItem

class RiderListBuilder(
    private val riders: List<RiderNotBookedViewModel.RiderWithPurchase>,
    private val onRiderClick: (RiderNotBookedViewModel.RiderWithPurchase) -> Unit,
    private val activeState: MutableState<Boolean>,
    private val query: String,
    private val onAddClick: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            VerticalSpacer(height = 8.dp)
        }
        // On a rider click, activeState is set to false before the click callback receives the
        // rider.
        scope.items(riders) { item ->
            RiderItem(
                riderName = item.name,
                riderId = item.riderId,
                onRiderClicked = {
                    activeState.value = false
                    onRiderClick(item)
                }
            )
        }
        // Emitted after the riders even when the list is empty, so the add option is always
        // offered.
        scope.item {
            AddNewRiderItem(onAddClick = onAddClick)
        }
    }
}
