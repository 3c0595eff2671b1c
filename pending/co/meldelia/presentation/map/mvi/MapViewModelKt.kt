package co.meldelia.presentation.map.mvi

import co.meldelia.core.geofencing.parsePolygon
import co.meldelia.core.model.JourneyStop
import co.meldelia.core.model.getJourneyVehicleStopId
import co.meldelia.presentation.journey.ui.finalstop.mvi.LocationUi
import co.meldelia.presentation.map.models.MapStop

/**
 * distanceToStop is left empty here, markActive sets the initial state, and the geofence polygon
 * comes from parsePolygon.
 */
fun JourneyStop.toMapStop(markActive: Boolean): MapStop {
    return MapStop(
        journeyVehicleStopId = getJourneyVehicleStopId(this),
        name = this.name,
        location = LocationUi(this.lat, this.lon),
        arrivalTime = this.arrivalTime,
        active = markActive,
        distanceToStop = "",
        geofencingPolygon = this.geofencePolygon.parsePolygon()
    )
}
