/*
 * Defines the Job domain model and two extension functions that classify a job for analytics from
 * its isScanToBoard, isJustBoard and isUts flags. toAnalyticsJobType splits out UTS variants,
 * while toAnalyticsServiceType ignores isUts. Job is a data class, so equality and copy cover its
 * constructor properties, while numberOfStops is fixed when the instance is built.
 */
package co.meldelia.core.model

import java.util.Date

/**
 * Branches are checked in order, so scan-to-board wins when both flags are set:
 * isScanToBoard=true, isJustBoard=true, isUts=true gives UTS_SCAN_TO_BOARD, and with isUts=false
 * gives SCAN_TO_BOARD. With neither flag set the result is BOOKED, whatever isUts is.
 */
fun Job.toAnalyticsJobType(): DomainAnalyticsJobType = when {
    isScanToBoard && isUts -> DomainAnalyticsJobType.UTS_SCAN_TO_BOARD
    isJustBoard && isUts -> DomainAnalyticsJobType.UTS_JUST_BOARD
    isScanToBoard -> DomainAnalyticsJobType.SCAN_TO_BOARD
    isJustBoard -> DomainAnalyticsJobType.JUST_BOARD
    else -> DomainAnalyticsJobType.BOOKED
}

/**
 * Same order without the UTS split, so a UTS scan-to-board job yields SCAN_TO_BOARD here.
 */
fun Job.toAnalyticsServiceType(): DomainAnalyticsJobType = when {
    isScanToBoard -> DomainAnalyticsJobType.SCAN_TO_BOARD
    isJustBoard -> DomainAnalyticsJobType.JUST_BOARD
    else -> DomainAnalyticsJobType.BOOKED
}

/**
 * stops is the only mutable property; numberOfStops lives in the class body, so equals, hashCode
 * and toString leave it out, and copy recomputes it from the stops passed in.
 */
data class Job(
    val journeyVehicleId: String,
    val journeyId: String,
    val journeyGroupId: String,
    val departureDate: Date,
    val arrivalDate: Date,
    val supplierId: String,
    val supplierName: String,
    val registrationNumber: String?,
    val vehicleType: String,
    val jobSheetSent: String,
    val wayStatus: WayStatus,
    val driverName: String?,
    val driverPhoneNumber: PhoneNumber,
    val driverHelpLine: PhoneNumber?,
    val driver_link: String,
    val seats: Int,
    val seatsOnSale: Int,
    val vehicleId: String?,
    val driverId: String?,
    val vehicleDescription: String?,
    val currentStopId: String?,
    val nextStopId: String?,

    val origin: String,
    val destination: String,

    var stops: List<JourneyStop>,
    val firstStopId: String,
    val marketId: String,
    val version: Int,
    val isJustBoard: Boolean,
    val loopIndex: Int?,
    val productId: String,
    val isScanToBoard: Boolean,
    val isUts: Boolean,
    val driverInstructions: String,
    val journeyEndTime: Date?,
    val forceDisembark: Boolean,
    val businessPhoneNumber: PhoneNumber?,
    val businessName: String,
    val businessEmail: String?,
    val firstStop: JourneyStop,
    val lastStop: JourneyStop,
    val programName: String?,
    val programId: String?,
    val vertical: String?,
    val routeName: String?,
    val isLoop: Boolean?,
    val endTripEarlyAllowed: Boolean,
    val journeyType: JourneyType,
    val tripStartedDateTime: String?
) {
    // Stop count taken when the job is created; later changes to stops do not update it
    val numberOfStops: Int = stops.size
}
