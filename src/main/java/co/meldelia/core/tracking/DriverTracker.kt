/*
 * Builds Segment property maps for two driver events and sends each through AnalyticsWrapper,
 * which drops it while the Segment kill switch is on.
 */
package co.meldelia.core.tracking

import com.segment.analytics.Properties

class DriverTracker(private val analyticsWrapper: AnalyticsWrapper) {

    fun trackCompleteJob(currentJourneyVehicleStopId: String, journeyVehicleId: String, jobType: String) {
        val properties = Properties()
        // The snake_case keys match the ones TrackingServiceImpl uses for the same identifiers.
        properties.put("journey_vehicle_stop_id", currentJourneyVehicleStopId)
        properties.put("journey_vehicle_id", journeyVehicleId)
        properties.put("job_type", jobType)
        analyticsWrapper.trackEventWithProperties("Complete Job Success", properties)
    }

    fun trackPurchaseDownloadFailed(productId: String) {
        val properties = Properties()
        properties.put("product_id", productId)
        analyticsWrapper.trackEventWithProperties("Purchase Download Failed", properties)
    }

}
