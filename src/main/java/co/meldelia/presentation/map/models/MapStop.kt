/*
 * Display model for one map stop: its position, name, optional arrival time, active flag, distance
 * text and geofence outline points.
 */
package co.meldelia.presentation.map.models

import co.meldelia.presentation.journey.ui.finalstop.mvi.LocationUi
import com.google.android.gms.maps.model.LatLng
import java.util.Date

data class MapStop(
    val journeyVehicleStopId: String,
    val location: LocationUi,
    val name: String,
    val arrivalTime: Date?,
    val active: Boolean,
    val distanceToStop: String,
    val geofencingPolygon: List<LatLng>
)
