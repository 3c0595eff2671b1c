/*
 * Sends one rider-boarded analytics event each time it is invoked. The method, boarding result and
 * rider count update are passed through exactly as the caller supplied them. Booking type,
 * scheduling type and service type are derived from the job's flags, and the stop is read from the
 * service's trackingEnabled state when the task runs.
 */
package co.meldelia.core.tracking

import analytics.ampli.RiderBoarded

import co.meldelia.core.model.Job

class RiderBoardedTask(
    val service: AmplitudeTrackingService,
    val job: Job,
    val method: RiderBoarded.Method,
    val boardingResult: RiderBoarded.BoardingResult,
    val riderCountUpdate: RiderBoarded.RiderCountUpdate
) : () -> Unit {
    override fun invoke() {
        service.ampli.riderBoarded(
            bookingType = when {
                // Scan-to-board wins over just-board when both flags are set. A job with neither
                // flag is reported as BOOKED.
                job.isScanToBoard -> RiderBoarded.BookingType.SCAN_TO_BOARD
                job.isJustBoard -> RiderBoarded.BookingType.JUST_BOARD
                else -> RiderBoarded.BookingType.BOOKED
            },
            boardingResult = boardingResult,
            method = method,
            productId = job.productId,
            riderCountUpdate = riderCountUpdate,
            serviceSchedulingType = when {
                job.isUts -> RiderBoarded.ServiceSchedulingType.UNTIMETABLED
                else -> RiderBoarded.ServiceSchedulingType.TIMETABLED
            },
            serviceType = when {
                // A null isLoop counts as LINE.
                job.isLoop == true -> RiderBoarded.ServiceType.LOOP
                else -> RiderBoarded.ServiceType.LINE
            },
            stopId = service.trackingEnabled.value?.stopId ?: "",
            stopName = service.trackingEnabled.value?.stopName ?: "",
            tripId = job.journeyId,
            tripVehicleId = job.journeyVehicleId,
            programId = job.programId,
            programName = job.programName,
            routeName = job.routeName,
            vertical = job.vertical,
        )
    }
}
