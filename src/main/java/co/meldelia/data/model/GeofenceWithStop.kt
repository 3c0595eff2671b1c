/*
 * Pairs a geofence row with the stop whose id matches its journeyVehicleStopId.
 */
package co.meldelia.data.model

import androidx.room.Embedded
import androidx.room.Relation

data class GeofenceWithStop (
    @Embedded
    val geofence : GeofenceEntity,
    @Relation(
        parentColumn = "journeyVehicleStopId",
        entityColumn = "id"
    )
    val stop: StopEntity,
)
