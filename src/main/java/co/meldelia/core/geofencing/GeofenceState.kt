/*
 * Six geofence states, from not entered through entered and exited, plus cancelled.
 */
package co.meldelia.core.geofencing

enum class GeofenceState {
    NOT_ENTERED,
    PRE_ENTERED,
    ENTERED,
    PRE_EXITED,
    EXITED,
    CANCELLED
}
