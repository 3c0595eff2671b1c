/*
 * Handles a tap on one job's view by calling the view model's scanner-mode reset and then
 * reporting the captured job as selected.
 */
package co.meldelia.presentation.upcomingjobs.ui

import android.view.View
import co.meldelia.core.model.Job

class JobClickListener(
    private val fragment: UpcomingJobsFragment,
    private val job: Job,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.resetScannerModeSharedPreference()
        fragment.viewModel.onJobSelected(job)
    }
}
