/*
 * Maps a stored StopEntity to the domain JourneyStop, filling in a fixed geofence polygon when the
 * stop has none.
 */
package co.meldelia.data.mapper

import co.meldelia.core.model.JourneyStop
import co.meldelia.core.model.SyncState
import co.meldelia.data.model.StopEntity
import javax.inject.Singleton

@Singleton
class ToJourneyStopMapper {

    fun toJourneyStop(stopEntity: StopEntity): JourneyStop {
        // Default geofence used when the stop has none
        val geofencePolygon: String = stopEntity.geoFencePolygon
            ?: "POLYGON((2.216968695097985 41.4125747374004,2.2167112030325553 41.41205977463406,2.217269102507653 41.411898847932406,2.2178270019827506 41.41231725652751,2.217569509917321 41.41273566242771,2.216968695097985 41.4125747374004))"

        with(stopEntity) {
            // The arguments are positional, so they must stay in JourneyStop's constructor order.
            // SyncState is converted by ordinal, which requires the data and core enums to declare
            // their constants in the same order.
            return JourneyStop(
                id, name, arrivalTime, departureTime, description, isVisited, isSkipped
                , latitude, longitude, journeyVehicleId, address, landmark
                , SyncState.entries[syncState.ordinal],
                journeyStopId, notes, imageUrl, extraInfo, geofencePolygon,
                stopOrder, stopId, version
            )
        }
    }
}
