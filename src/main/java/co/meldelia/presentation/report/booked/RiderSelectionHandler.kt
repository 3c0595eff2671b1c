/*
 * Stores a tapped rider as the view model's selected rider, after logging the click at debug
 * level.
 */
package co.meldelia.presentation.report.booked

import timber.log.Timber

class RiderSelectionHandler(
    private val viewModel: RiderNotBookedViewModel,
) : (RiderNotBookedViewModel.RiderWithPurchase) -> Unit {
    override fun invoke(item: RiderNotBookedViewModel.RiderWithPurchase) {
        Timber.d("onRiderNameClicked")
        viewModel.selectedRiderFlow.value = item
    }
}
