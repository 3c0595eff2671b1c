/*
 * Declares the deprecated Segment-side tracking contract, with an empty deprecation message. It
 * has one method per named event, plus flush, identifyUser and a generic trackEvent.
 * Implementations choose the event names and property keys; the parameters carry only the values.
 */
package co.meldelia.core.tracking

import co.meldelia.core.model.PhoneNumber

@Deprecated("")
interface TrackingService {

    fun flush()

    fun trackIssueSentError()

    fun trackIssueSentConfirmation()

    fun trackLocationPrimerViewed()

    fun trackWhatsNewViewed()

    fun trackIssueReported(
        issueType: String,
        customMessageIncluded: Boolean,
        sentSuccessfully: Boolean,
        transportManager: String?
    )

    fun trackLocationSettingsAllowWhileUsing()

    fun trackJobTileClicked(journeyVehicleId: String, jobType: String)

    fun trackLocationSettingsDenied()

    /**
     * journeyVehicleId is nullable here, while the boarding methods require it.
     */
    fun trackStartJob(journeyVehicleId: String?, jobType: String, locationPermissionStatus: String)

    fun trackPassengerBoarded(
        method: String,
        journeyVehicleId: String,
        journeyVehicleStopId: String,
        travelPlanId: String,
    )

    fun trackClosePreview(journeyId: String?)

    fun trackQrCodeScanResult(
        result: String?,
        riderId: String?,
        serviceType: String,
    )

    fun trackIssueReportTapped(sentFromScreen: String?)

    fun trackPassengerUnboarded(
        method: String,
        journeyVehicleId: String,
        journeyVehicleStopId: String,
        travelPlanId: String
    )

    /**
     * Every identity field is nullable, so an implementation must cope with any of them missing.
     */
    fun identifyUser(
        userId: String?,
        phoneNumber: PhoneNumber?,
        name: String?,
        userType: String?,
        deviceId: String?,
        extra1: String?,
        extra2: String?,
    )

    /**
     * Values are typed as non-null Any, so a caller cannot pass a null property value through this
     * method.
     */
    fun trackEvent(eventName: String, vararg properties: Pair<String, Any>)
}
