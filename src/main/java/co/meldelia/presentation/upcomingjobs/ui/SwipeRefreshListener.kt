/*
 * Turns a swipe-to-refresh gesture into a forced refresh request on the fragment's view model.
 */
package co.meldelia.presentation.upcomingjobs.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshListener(
    private val fragment: UpcomingJobsFragment,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.refresh(forced = true)
    }
}
