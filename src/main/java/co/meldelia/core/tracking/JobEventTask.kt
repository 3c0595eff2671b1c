/*
 * Sends one analytics event for a job each time the task is invoked, choosing the event by kind: 0
 * sends stop arrival, 1 sends stop departure, and any other value sends job started. Each branch
 * builds its own event enums from the same job flags, so the three mappings must be kept in step
 * by hand. Stop id and name are read from the service's trackingEnabled state when invoke runs,
 * not when the task is built. Because the class is a () -> Unit, it can be passed anywhere a plain
 * no-argument callback is accepted.
 */
package co.meldelia.core.tracking

import analytics.ampli.JobStarted
import analytics.ampli.StopArrivalMarked
import analytics.ampli.StopDepartureMarked

import co.meldelia.core.model.Job

/**
 * Holds the service, the job and the event kind. The event is only sent when invoke is called.
 */
class JobEventTask(
    val service: AmplitudeTrackingService,
    val job: Job,
    val kind: Int
) : () -> Unit {
    /**
     * Each call sends a fresh event, so invoking the same task twice records the event twice.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // Arrival event. The fields sent match the departure branch, but the enums come
                // from StopArrivalMarked.
                service.ampli.stopArrivalMarked(
                    bookingType = when {
                        // Scan-to-board is tested before just-board, so a job with both flags set
                        // is reported as SCAN_TO_BOARD. A job with neither flag set falls to
                        // BOOKED.
                        job.isScanToBoard -> StopArrivalMarked.BookingType.SCAN_TO_BOARD
                        job.isJustBoard -> StopArrivalMarked.BookingType.JUST_BOARD
                        else -> StopArrivalMarked.BookingType.BOOKED
                    },
                    productId = job.productId,
                    stopId = service.trackingEnabled.value?.stopId ?: "",
                    stopName = service.trackingEnabled.value?.stopName ?: "",
                    serviceSchedulingType = when {
                        // Only isUts selects UNTIMETABLED. Every other job is reported as
                        // TIMETABLED.
                        job.isUts -> StopArrivalMarked.ServiceSchedulingType.UNTIMETABLED
                        else -> StopArrivalMarked.ServiceSchedulingType.TIMETABLED
                    },
                    serviceType = when {
                        // isLoop is compared with true, so a null value is reported as LINE, the
                        // same as false.
                        job.isLoop == true -> StopArrivalMarked.ServiceType.LOOP
                        else -> StopArrivalMarked.ServiceType.LINE
                    },
                    tripId = job.journeyId,
                    tripVehicleId = job.journeyVehicleId,
                    programName = job.programName,
                    programId = job.programId,
                    vertical = job.vertical,
                    routeName = job.routeName,
                )
            }

            // Departure event. If trackingEnabled holds null at this moment, stopId and stopName
            // are sent as empty strings.
            1 -> {
                service.ampli.stopDepartureMarked(
                    bookingType = when {
                        job.isScanToBoard -> StopDepartureMarked.BookingType.SCAN_TO_BOARD
                        job.isJustBoard -> StopDepartureMarked.BookingType.JUST_BOARD
                        else -> StopDepartureMarked.BookingType.BOOKED
                    },
                    productId = job.productId,
                    stopId = service.trackingEnabled.value?.stopId ?: "",
                    stopName = service.trackingEnabled.value?.stopName ?: "",
                    serviceSchedulingType = when {
                        job.isUts -> StopDepartureMarked.ServiceSchedulingType.UNTIMETABLED
                        else -> StopDepartureMarked.ServiceSchedulingType.TIMETABLED
                    },
                    serviceType = when {
                        job.isLoop == true -> StopDepartureMarked.ServiceType.LOOP
                        else -> StopDepartureMarked.ServiceType.LINE
                    },
                    tripId = job.journeyId,
                    tripVehicleId = job.journeyVehicleId,
                    programName = job.programName,
                    programId = job.programId,
                    vertical = job.vertical,
                    routeName = job.routeName,
                )
            }

            else -> {
                // Reached for every kind other than 0 and 1, for example 2 or -1. Unlike the stop
                // events, this one carries no stop id or name.
                service.ampli.jobStarted(
                    bookingType = when {
                        job.isScanToBoard -> JobStarted.BookingType.SCAN_TO_BOARD
                        job.isJustBoard -> JobStarted.BookingType.JUST_BOARD
                        else -> JobStarted.BookingType.BOOKED
                    },
                    productId = job.productId,
                    serviceSchedulingType = when {
                        job.isUts -> JobStarted.ServiceSchedulingType.UNTIMETABLED
                        else -> JobStarted.ServiceSchedulingType.TIMETABLED
                    },
                    serviceType = when {
                        job.isLoop == true -> JobStarted.ServiceType.LOOP
                        else -> JobStarted.ServiceType.LINE
                    },
                    tripId = job.journeyId,
                    tripVehicleId = job.journeyVehicleId,
                    programName = job.programName,
                    programId = job.programId,
                    routeName = job.routeName,
                    vertical = job.vertical,
                )
            }

        }
    }
}
