package co.meldelia.core.location.analytics

import co.meldelia.core.tracking.AnalyticsWrapper

class LocationTracker(
        private val analyticsWrapper: AnalyticsWrapper) {

}
