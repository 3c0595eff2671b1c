/*
 * Loads a job together with every stop row whose journeyVehicleId matches the job's, through a
 * Room relation.
 */
package co.meldelia.data.model

import androidx.room.Embedded
import androidx.room.Relation

class JobWithStops {
    @Embedded
    lateinit var job : JobEntity

    @Relation(
        entity = StopEntity::class,
        parentColumn = "journeyVehicleId",
        entityColumn = "journeyVehicleId"
    )
    var stops : ArrayList<StopEntity>? = null
}
