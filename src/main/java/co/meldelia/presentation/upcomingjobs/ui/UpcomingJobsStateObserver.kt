/*
 * Routes one observed value to a fragment UI update chosen by caseIndex: the updates dialog, the
 * refresh spinner, the job list, the error dialogs, the no-location card or a top-menu action.
 * Each instance serves a single stream and casts the untyped value to the type its case expects,
 * so pairing an index with the wrong value type throws ClassCastException. Several handlers call
 * back into the fragment's view model.
 */
package co.meldelia.presentation.upcomingjobs.ui

import androidx.appcompat.app.AlertDialog
import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import co.meldelia.presentation.extension.dialPhoneNumber
import co.meldelia.presentation.extension.setViewVisible
import co.meldelia.presentation.journey.ui.DismissDialogListener
import co.meldelia.presentation.updates.ui.UpdatesDialogFragment
import timber.log.Timber

class UpcomingJobsStateObserver(
    private val fragment: UpcomingJobsFragment,
    private val caseIndex: Int,
) : Function1<Any?, Unit> {
    private fun showUpdates(p1: Boolean) {
        if (p1) {
            UpdatesDialogFragment().show(
                fragment.childFragmentManager,
                UpdatesDialogFragment::class.simpleName
            )
            // The view model is told only after the dialog is shown, and only for true values. A
            // false value does nothing.
            fragment.viewModel.onUpdatedShown()
        }
    }

    private fun setRefreshing(p1: Boolean) {
        with(fragment.binding) {
            swiperefresh.isRefreshing = p1
        }
    }

    private fun setItems(p1: List<UpcomingJobsViewModel.JobPresentationItem>) {
        with(fragment.jobAdapter) {
            Timber.d("Set items. ${p1.size}")
            // The adapter's list is replaced wholesale and fully redrawn, so an empty list clears
            // every row.
            items.clear()
            items.addAll(p1)
            notifyDataSetChanged()
        }
    }

    private fun showErrorDialog(p1: UpcomingJobsViewModel.ErrorDialogState) {
        when (p1) {
            is UpcomingJobsViewModel.ErrorDialogState.LogoutFailed -> {
                val builder = AlertDialog.Builder(fragment.requireContext())
                builder.setTitle(p1.titleResId)
                builder.setMessage(p1.messageResId)
                // A logout failure has a single positive button and, unlike the purchase case, no
                // action bound to the fragment.
                builder.setPositiveButton(p1.buttonResId, DismissDialogListener(3))
                builder.setCancelable(true)
                builder.create().show()
            }

            is UpcomingJobsViewModel.ErrorDialogState.None -> {}

            is UpcomingJobsViewModel.ErrorDialogState.PurchaseLoadingFailed -> {
                val builder = AlertDialog.Builder(fragment.requireContext())
                builder.setTitle(p1.titleResId)
                builder.setMessage(p1.messageResId)
                // The required button goes in the negative slot and opens the journey for the
                // failed state's vehicle.
                builder.setNegativeButton(p1.buttonResId, PurchaseErrorRetryListener(fragment, p1))
                // The refresh button is optional
                p1.extraButtonResId?.let {
                    builder.setPositiveButton(it, DialogDismissRefreshListener(fragment))
                }
                builder.setCancelable(true)
                builder.create().show()
            }
        }
    }

    private fun setCardVisible(p1: Boolean) {
        with(fragment.binding) {
            noLocationView.root.setViewVisible(p1)
        }
    }

    private fun handleTopMenuAction(p1: DriverTopMenuViewActions) {
        // Calls are matched by type because they carry a phone number, while the report menu is
        // matched by equality. Any other action is ignored.
        if (p1 is DriverTopMenuViewActions.CallTransportManager) {
            fragment.requireContext().dialPhoneNumber(p1.phoneNumber)
        } else if (p1 == DriverTopMenuViewActions.ShowReportMenu) {
            fragment.viewModel.showReportDialog()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // For example, caseIndex 4 with true shows the no-location card, and any index above 4 is
        // treated as a top-menu action.
        when (caseIndex) {
            0 -> showUpdates(p1 as Boolean)
            1 -> setRefreshing(p1 as Boolean)
            2 -> setItems(p1 as List<UpcomingJobsViewModel.JobPresentationItem>)
            3 -> showErrorDialog(p1 as UpcomingJobsViewModel.ErrorDialogState)
            4 -> setCardVisible(p1 as Boolean)
            else -> handleTopMenuAction(p1 as DriverTopMenuViewActions)
        }
    }
}
