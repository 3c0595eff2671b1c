/*
 * Sends two analytics events for the driver break dialog, one when it is shown and one when it is
 * clicked. Each event carries the journey vehicle id under one property key, built by the
 * companion helper.
 */
package co.meldelia.presentation.driverbreaks

import co.meldelia.core.tracking.AnalyticsWrapper
import com.segment.analytics.Properties

class DriverBreakTracker(val analyticsWrapper: AnalyticsWrapper) {

    fun trackDriverOnBreakDialog(journeyVehicleId: String) {
        analyticsWrapper.trackEventWithProperties("driver_break_dialog_shown", buildProperties(journeyVehicleId))
    }

    fun trackDriverBreakDialogClicked(journeyVehicleId: String) {
        analyticsWrapper.trackEventWithProperties("driver_break_dialog_clicked", buildProperties(journeyVehicleId))
    }

    companion object {

        private const val keyValueJourneyVehicleId: String = "journey_vehicle_id"
        /**
         * Builds a new Properties on every call, so the two events never share one mutable map.
         */
        fun buildProperties(journeyVehicleId: String): Properties {
            val properties = Properties()
            properties[keyValueJourneyVehicleId] = journeyVehicleId
            return properties
        }
    }
}
