/*
 * Copies one API JourneyVehicleStop into a StopEntity. Arrival and departure times are parsed with
 * the injected MeldeliaDateMapper, and coordinates, description and geofence polygon come from the
 * stop's location.
 */
package co.meldelia.data.api.mapper

import co.meldelia.core.mapper.MeldeliaDateMapper
import co.meldelia.data.api.model.JourneyVehicleStop
import co.meldelia.data.model.StopEntity
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class JourneyVehicleStopMapper @Inject constructor(
    private val dateMapper: MeldeliaDateMapper,
) {
    /**
     * The caller supplies journeyVehicleId and version, because they are not read from the stop
     * itself. Version is stored as sequenceNumber, so every stop of one job gets the same value.
     */
    fun toStopEntity(
        journeyVehicleId: String,
        source: JourneyVehicleStop,
        version: Int,
    ): StopEntity {
        return StopEntity(
            id = source.id,
            stopId = source.stopId.orEmpty(),
            journeyVehicleId = journeyVehicleId,
            name = source.name,
            isVisited = source.isPickUp,
            isSkipped = source.isDropOff,
            journeyStopId = source.journeyStopId,
            radiusMeters = source.seatsAvailable,
            arrivalTime = dateMapper.parse(source.arrivalTime),
            departureTime = dateMapper.parse(source.departureTime),
            description = source.location.driverDescription,
            latitude = source.location.latitude.toDouble(),
            longitude = source.location.longitude.toDouble(),
            address = source.realArrivalTime,
            landmark = source.realDepartureTime,
            sequenceNumber = version,
            estimatedDuration = source.passengerCounter,
            notes = source.loopId,
            imageUrl = source.geoFenceEnterTime,
            extraInfo = source.geoFenceExitTime,
            geoFencePolygon = source.location.geofencePolygon,
        )
    }
}
