/*
 * Immutable geofence for one journey-vehicle stop, holding its polygon, raw time fields and
 * cancellation flag. state is derived once at construction from which of those fields are set, and
 * departed is true when state is EXITED or a realDepartureTime exists.
 */
package co.meldelia.core.geofencing

import com.google.type.LatLng
import java.util.Date

data class Geofence(
    val journeyVehicleStopId: String,
    val name: String,
    val journeyVehicleId: String,
    val polygon: List<LatLng>,
    val stopId: String,
    val enterTime: String?,
    val exitTime: String?,
    val scheduledArrivalTime: Date?,
    val realArrivalTime: String?,
    val realDepartureTime: String?,
    val preEntryTime: Long?,
    val preExitTime: Long?,
    val index: Int,
    val cancelled: Boolean
) {

    // TODO refactor ENTERED,EXITED to DETECTED etc
    val state = run {
        val entered = enterTime != null && exitTime == null
        val exited = enterTime != null && exitTime != null
        val preEntered = preEntryTime != null && preExitTime == null && !cancelled
        val preExited = preExitTime != null && !cancelled

        // The checks run in priority order, so an enterTime beats cancelled: a cancelled geofence
        // with only an enterTime is ENTERED. An exitTime without an enterTime counts as neither
        // entered nor exited.
        if (entered) {
            GeofenceState.ENTERED
        } else if (exited) {
            GeofenceState.EXITED
        } else if (preEntered) {
            GeofenceState.PRE_ENTERED
        } else if (cancelled) {
            GeofenceState.CANCELLED
        } else if (preExited) {
            GeofenceState.PRE_EXITED
        } else {
            GeofenceState.NOT_ENTERED
        }
    }

    val departed =
        this.state == GeofenceState.EXITED || this.realDepartureTime != null
}
