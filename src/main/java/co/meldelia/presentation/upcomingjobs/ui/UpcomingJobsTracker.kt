/*
 * Reports upcoming-jobs analytics through the wrapped AnalyticsWrapper, here one event for a
 * purchases-loading dialog error.
 */
package co.meldelia.presentation.upcomingjobs.ui

import co.meldelia.core.tracking.AnalyticsWrapper

class UpcomingJobsTracker(
    val analytics: AnalyticsWrapper
) {

    fun loadingPurchasesDialogError() {
        analytics.trackEvent("loading_purchases_dialog_error")
    }

    companion object
}
