/*
 * Copies a list of stops into new StopEntity rows for a loop. Each copy gets a freshly generated
 * id and the given stop order, and the loop id is stored in notes.
 */
package co.meldelia.data.mapper

import co.meldelia.core.usecase.RandomUuidProviderUseCase
import co.meldelia.core.usecase.RandomUuidProviderUseCaseIml
import co.meldelia.data.model.StopEntity
import co.meldelia.data.model.SyncState
import javax.inject.Inject

class  UtsMapper @Inject constructor(
    uuidProvider: RandomUuidProviderUseCaseIml
) {
    /**
     * Holds the injected implementation under the RandomUuidProviderUseCase type. It is invoked
     * once per stop, so no two copies share an id.
     */
    val uuidProvider: RandomUuidProviderUseCase = uuidProvider

    /**
     * Every copy gets the stopOrder argument, not the source stop's own order, because the
     * parameter shadows the receiver's property inside with. Times, address, landmark, image and
     * extra info are cleared, and syncState is set to SYNCED. An empty input returns an empty
     * list.
     */
    fun toStopEntities(stopOrder: Int, stops: List<StopEntity>, loopId: String): ArrayList<StopEntity> {
        val list = arrayListOf<StopEntity>()
        stops.forEach {
            val s = with(it) {
                StopEntity(
                    id = uuidProvider(),
                    stopOrder, stopId, journeyVehicleId, name, isVisited, isSkipped, journeyStopId, radiusMeters,
                    arrivalTime =  null,
                    departureTime = null,
                    description, latitude, longitude, address = null, landmark = null, sequenceNumber,
                    syncState = SyncState.SYNCED,
                    estimatedDuration,
                    notes =  loopId,
                    imageUrl =  null,
                    extraInfo =  null,
                    geoFencePolygon = geoFencePolygon,
                    version = version
                )
            }
            list.add(s)
        }

        return list
    }
}
