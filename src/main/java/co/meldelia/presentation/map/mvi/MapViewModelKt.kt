/*
 * Converts core journey stops into the map's display model.
 */
package co.meldelia.presentation.map.mvi

import co.meldelia.core.geofencing.parsePolygon
import co.meldelia.core.model.JourneyStop
import co.meldelia.core.model.getJourneyVehicleStopId
import co.meldelia.presentation.journey.ui.finalstop.mvi.LocationUi
import co.meldelia.presentation.map.models.MapStop
import com.google.android.gms.maps.model.LatLng

/**
 * The caller sets the active flag, and the distance text starts empty. The stored geofence polygon
 * is parsed, and each point becomes a Maps LatLng.
 */
fun JourneyStop.toMapStop(markActive: Boolean): MapStop {
    return MapStop(
        journeyVehicleStopId = this.getJourneyVehicleStopId(),
        name = this.name,
        location = LocationUi(this.lat, this.lon),
        arrivalTime = this.arrivalTime,
        active = markActive,
        distanceToStop = "",
        geofencingPolygon = this.geofencePolygon.parsePolygon().map { LatLng(it.latitude, it.longitude) }
    )
}
