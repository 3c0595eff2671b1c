package co.meldelia.data.api.mapper

import co.meldelia.core.mapper.MeldeliaDateMapper
import co.meldelia.data.api.model.response.GetStopsAndRidersResponse
import co.meldelia.data.model.StopEntity
import javax.inject.Inject

/**
 * Not a singleton, so each injection gets its own instance. It holds only dateMapper.
 */
class StopsAndRidersMapper @Inject constructor(
    private val dateMapper: MeldeliaDateMapper,
) {
    /**
     * The response's stops as stop rows of the journey vehicle, all with the response version.
     */
    fun toStopEntities(journeyVehicleId: String, response: GetStopsAndRidersResponse): List<StopEntity> =
        response.journeyVehicleStops.map {
            JourneyVehicleStopMapper(dateMapper).toStopEntity(journeyVehicleId, it, response.version ?: 0)
        }
}
