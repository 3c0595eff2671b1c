/*
 * Holds one stop of a vehicle's journey: planned times, location and geofence, the real arrival
 * and departure strings that JourneyState reads, sync state and loop position.
 */
package co.meldelia.core.model

import java.util.Date

data class JourneyStop(
    val id: String,
    val name: String,
    val arrivalTime: Date?,
    val departureTime: Date?,
    val description: String,
    val isPickup: Boolean,
    val isDropOff: Boolean,
    val lat: Double,
    val lon: Double,
    val journeyVehicleId: String,
    val realArrivalTime: String?,
    val realDepartureTime: String?,
    val syncState: SyncState,
    val journeyStopId: String,
    val loopId: String?,
    val geoFenceEnterTime: String?,
    val geoFenceExitTime: String?,
    val geofencePolygon: String,
    val loopIndex: Int,
    val stopId: String,
    val ridersBoarded: Int,
)

/**
 * Returns id unchanged, so stop-level and state-level lookups agree.
 */
fun JourneyStop.getJourneyVehicleStopId() = id
