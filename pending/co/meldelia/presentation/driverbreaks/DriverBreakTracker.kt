package co.meldelia.presentation.driverbreaks

import co.meldelia.core.tracking.AnalyticsWrapper
import com.segment.analytics.Properties

class DriverBreakTracker(val analyticsWrapper: AnalyticsWrapper) {

    companion object {

        private const val keyValueJourneyVehicleId: String = "journey_vehicle_id"
        /**
         * Builds a fresh Segment Properties map holding the journey vehicle id under
         * journey_vehicle_id.
         */
        fun buildProperties(journeyVehicleId: String): Properties {
            val properties = Properties()
            properties[keyValueJourneyVehicleId] = journeyVehicleId
            return properties
        }
    }
}
