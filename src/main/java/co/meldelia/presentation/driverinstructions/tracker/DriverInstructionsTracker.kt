/*
 * Sends one analytics event each time driver instructions are shown, tagging it with the vehicle
 * and next stop ids through the injected wrapper.
 */
package co.meldelia.presentation.driverinstructions.tracker

import co.meldelia.core.tracking.AnalyticsWrapper
import com.segment.analytics.Properties

class DriverInstructionsTracker(val analyticsWrapper: AnalyticsWrapper) {

    fun trackDriverInstructionsShown(journeyVehicleId: String, nextStopId: String) {
        val properties = Properties().apply {
            // This value is a fixed string, so every event reports the same origin whoever calls
            // it.
            put("origin", "JOURNEY_FRAGMENT")
            put("journey_vehicle_id", journeyVehicleId)
            put("next_stop_id", nextStopId)
        }
        analyticsWrapper.trackEventWithProperties("Show Driver Instructions", properties)
    }
}
