/*
 * Dismisses the clicked dialog and then requests a forced refresh from the fragment's view model,
 * whichever button index was pressed.
 */
package co.meldelia.presentation.upcomingjobs.ui

import android.content.DialogInterface

class DialogDismissRefreshListener(
    private val fragment: UpcomingJobsFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.viewModel.refresh(forced = true)
    }
}
