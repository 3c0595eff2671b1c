package co.meldelia.data.api.mapper

import co.meldelia.core.extenstions.parseTimestamp
import co.meldelia.data.api.model.Stop
import co.meldelia.data.model.StopEntity
import javax.inject.Inject
import javax.inject.Singleton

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
            // stopId is always empty here. sequence takes the version, so all stops mapped with
            // one version share it.
            return StopEntity(
                id = source.id,
                // stopId is left empty for these stops
                stopId = "",
                journeyVehicleId = journeyVehicleId,
                name = source.name,
                isDropOff = source.isDropOff,
                isPickup = source.isPickUp,
                journeyStopId = source.journeyStopId,
                seatsAvailable = source.seatsAvailable,
                scheduledArrivalTime = source.arrivalTime.parseTimestamp(),
                scheduledDepartureTime = source.departureTime.parseTimestamp(),
                driverDescription = source.location.driverDescription,
                latitude = source.location.latitude.toDouble(),
                longitude = source.location.longitude.toDouble(),
                realArrivalTime = source.realArrivalTime,
                realDepartureTime = source.realDepartureTime,
                sequence = version,
                passengerCounter = source.passengerCounter,
                loopId = source.loopId,
                enterTime = source.geoFenceEnterTime,
                exitTime = source.geoFenceExitTime,
                geofencePolygon = source.location.geofencePolygon,
            )
        }
    }
}
