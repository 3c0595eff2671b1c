package co.meldelia.data.api.mapper

import co.meldelia.core.extenstions.parseTimestamp
import co.meldelia.data.api.model.Stop
import co.meldelia.data.model.StopEntity
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The class body holds only the companion, so an injected instance offers nothing beyond calling
 * StopMapper.toStopEntity directly.
 */
@Singleton
class StopMapper @Inject constructor() {

    companion object {
        /**
         * Unlike JourneyVehicleStopMapper, this lives on the companion, so it needs no injected
         * instance. Times are parsed with parseTimestamp rather than MeldeliaDateMapper.
         */
        fun toStopEntity(
            journeyVehicleId: String,
            source: Stop,
            version: Int,
        ): StopEntity {
            // Apart from stopId and the time parsing, each field is assigned the same way as in
            // JourneyVehicleStopMapper. Keep the two constructor calls in step when StopEntity's
            // fields change.
            return StopEntity(
                id = source.id,
                // stopId is left empty for these stops
                stopId = "",
                journeyVehicleId = journeyVehicleId,
                name = source.name,
                isSkipped = source.isDropOff,
                isVisited = source.isPickUp,
                journeyStopId = source.journeyStopId,
                radiusMeters = source.seatsAvailable,
                arrivalTime = parseTimestamp(source.arrivalTime),
                departureTime = parseTimestamp(source.departureTime),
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
}
