/*
 * Declares the tracking operations: setup, flush and reset, plus location permission, identity,
 * job start, stop departure and rider boarding events.
 */
package co.meldelia.core.tracking

import analytics.ampli.Identify
import analytics.ampli.RiderBoarded

import co.meldelia.core.model.Job

interface TrackingServiceInterface {
    fun initialize()
    fun flush()
    fun reset()

    /**
     * originScreen defaults to an empty string, so callers can pass only status, as a named
     * argument.
     */
    fun setLocationPermission(
        originScreen: String = "",
        status: Identify.LocationPermissionStatus
    )

    fun trackJobStarted(job: Job)

    fun trackStopDeparture(job: Job)

    /**
     * Both userId and the permission status are nullable.
     */
    fun identify(userId: String?, locationPermissionStatus: Identify.LocationPermissionStatus?)

    fun trackRiderBoarded(
        job: Job,
        boardingResult: RiderBoarded.BoardingResult,
        method: RiderBoarded.Method,
        riderCountUpdate: RiderBoarded.RiderCountUpdate
    )
}
