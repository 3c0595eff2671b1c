package co.meldelia.presentation.upcomingjobs.ui

import co.meldelia.core.tracking.AnalyticsWrapper

class UpcomingJobsTracker(
    val analytics: AnalyticsWrapper
) {

    /**
     * An empty companion lets extension functions be declared on UpcomingJobsTracker.Companion.
     */
    companion object
}
