/*
 * Holds an AnalyticsWrapper reference and declares no methods of its own.
 */
package co.meldelia.core.location.analytics

import co.meldelia.core.tracking.AnalyticsWrapper

class LocationTracker(
        val analyticsWrapper: AnalyticsWrapper) {

}
