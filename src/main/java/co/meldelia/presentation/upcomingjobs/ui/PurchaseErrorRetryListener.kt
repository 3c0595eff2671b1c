/*
 * Button handler for the purchase-loading failure dialog that asks the view model to open the
 * journey for the vehicle id held by the failure state.
 */
package co.meldelia.presentation.upcomingjobs.ui

import android.content.DialogInterface

class PurchaseErrorRetryListener(
    private val fragment: UpcomingJobsFragment,
    private val purchaseFailedState: UpcomingJobsViewModel.ErrorDialogState.PurchaseLoadingFailed,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.openJourney(purchaseFailedState.journeyVehicleId)
    }
}
