/*
 * Implements TrackingService on top of AnalyticsWrapper: each track method builds a Segment
 * Properties map with fixed keys and passes it to the wrapper. The wrapper drops the event while
 * the Segment kill switch is on. flush and identifyUser use the raw client instead, so they check
 * segmentDisabled themselves first. identifyUser also writes the device id and user id to Firebase
 * Crashlytics whatever the switch says.
 */
package co.meldelia.core.tracking

import co.meldelia.core.model.PhoneNumber
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import javax.inject.Singleton

@Singleton
class TrackingServiceImpl(
        private val analyticsWrapper: AnalyticsWrapper,
): TrackingService {

    override fun flush() {
        // Reads the same segmentDisabled state as the wrapper, so flush is switched off together
        // with event tracking.
        if (!analyticsWrapper.segmentDisabled.value) analyticsWrapper.analytics.flush()
    }

    override fun trackIssueSentError() {
        analyticsWrapper.trackEvent("issue_sent_error")
    }

    override fun trackIssueSentConfirmation() {
        analyticsWrapper.trackEvent("issue_sent_confirmation")
    }

    override fun trackLocationPrimerViewed() {
        analyticsWrapper.trackEvent("Location Primer Viewed")
    }

    override fun trackWhatsNewViewed() {
        val properties = Properties()
        // The version is a fixed value, not a parameter, so every call reports the same number.
        properties.put("what's new version", 4)
        analyticsWrapper.trackEventWithProperties("What's New Viewed", properties)
    }

    override fun trackIssueReported(
        issueType: String,
        customMessageIncluded: Boolean,
        sentSuccessfully: Boolean,
        transportManager: String?
    ) {
        val properties = Properties()
        properties.put("issue_type", issueType)
        properties.put("custom_message_included", customMessageIncluded)
        properties.put("sent_successfully", sentSuccessfully)
        // transport_manager is added only when non-null, so a null leaves the key out entirely.
        transportManager?.apply {
            properties.put("transport_manager", transportManager)
        }
        analyticsWrapper.trackEventWithProperties("issue_reported", properties)
    }

    override fun trackLocationSettingsAllowWhileUsing() {
        val properties = Properties()
        // Shares its event name with trackLocationSettingsDenied; only the setting value tells the
        // two apart.
        properties.put("setting", "Allow only while using the app")
        analyticsWrapper.trackEventWithProperties("Location Settings Set", properties)
    }

    override fun trackJobTileClicked(journeyVehicleId: String, jobType: String) {
        val properties = Properties()
        // The key is journey_id even though the value is the journey vehicle id; trackStartJob
        // sends the same id under journey_vehicle_id.
        properties.put("journey_id", journeyVehicleId)
        properties.put("job_type", jobType)
        analyticsWrapper.trackEventWithProperties("Job Tile Clicked", properties)
    }

    override fun trackLocationSettingsDenied() {
        val properties = Properties().apply {
            put("setting", "Denied")
        }
        analyticsWrapper.trackEventWithProperties("Location Settings Set", properties)
    }

    override fun trackStartJob(journeyVehicleId: String?, jobType: String, locationPermissionStatus: String) {
        val properties = Properties()
        // Nullable values are put unconditionally here, unlike transport_manager and rider_id,
        // which are skipped when null.
        properties.put("journey_vehicle_id", journeyVehicleId)
        properties.put("job_type", jobType)
        properties.put("location_permission_status", locationPermissionStatus)
        analyticsWrapper.trackEventWithProperties("Start Job", properties)
    }

    override fun trackPassengerBoarded(
        method: String,
        journeyVehicleId: String,
        journeyVehicleStopId: String,
        travelPlanId: String,
    ) {
        val properties = Properties()
        properties.put("method", method)
        properties.put("journey_vehicle_id", journeyVehicleId)
        properties.put("journey_vehicle_stop_id", journeyVehicleStopId)
        properties.put("travel_plan_id", travelPlanId)
        analyticsWrapper.trackEventWithProperties("Passenger Boarded", properties)
    }

    override fun trackClosePreview(journeyId: String?) {
        val properties = Properties()
        properties.put("journey_id", journeyId)
        analyticsWrapper.trackEventWithProperties("Close Preview", properties)
    }

    override fun trackQrCodeScanResult(
        result: String?,
        riderId: String?,
        serviceType: String
    ) {
        val properties = Properties()
        // result is put even when null; rider_id below is added only when present.
        properties.put("result", result)
        properties.put("service_type", serviceType)
        riderId?.let {
            properties.put("rider_id", riderId)
        }
        analyticsWrapper.trackEventWithProperties("QR Code Scan Result", properties)
    }

    override fun trackIssueReportTapped(sentFromScreen: String?) {
        val properties = Properties()
        // button_type is fixed, so every call reports the same button.
        properties.put("button_type", "Top right")
        properties.put("sent_from_screen", sentFromScreen)
        analyticsWrapper.trackEventWithProperties("issue_report_tapped", properties)
    }

    override fun trackPassengerUnboarded(
        method: String,
        journeyVehicleId: String,
        journeyVehicleStopId: String,
        travelPlanId: String
    ) {
        val properties = Properties()
        properties.put("method", method)
        properties.put("journey_vehicle_id", journeyVehicleId)
        properties.put("journey_vehicle_stop_id", journeyVehicleStopId)
        properties.put("travel_plan_id", travelPlanId)
        analyticsWrapper.trackEventWithProperties("Passenger Unboarded", properties)
    }

    override fun identifyUser(
        userId: String?,
        phoneNumber: PhoneNumber?,
        name: String?,
        userType: String?,
        deviceId: String?,
        extra1: String?,
        extra2: String?
    ) {

        Traits().apply {
            // The prefix is appended after a plus sign, so a prefix of 44 is sent as "+44".
            put("country_code", "+" + phoneNumber?.prefix)
            putPhone(phoneNumber.toString())
            putName(name)
            put("type", userType)
            put("device_id", deviceId)
        }.also {
            // Crashlytics is updated before the Segment check, so it runs even while Segment is
            // disabled. The user id falls back to the phone number's string form when userId is
            // null.
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("device_id", deviceId.toString())
                setUserId(userId ?: phoneNumber.toString())
            }
            // it is the Traits built above, passed on by also.
            if (!analyticsWrapper.segmentDisabled.value) analyticsWrapper.analytics.identify(userId, it, null)

        }
   }

    override fun trackEvent(eventName: String, vararg pairs: Pair<String, Any>) {
        val properties = Properties()
        // Properties is a map, so a later pair with a repeated key overwrites the earlier one.
        for (p in pairs) {
            properties.put(p.first, p.second)
        }
        // Goes through the wrapper, so generic events obey the same kill switch as the named ones.
        analyticsWrapper.trackEventWithProperties(eventName, properties)
    }
}
