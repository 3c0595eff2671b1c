package co.meldelia.data.model

import androidx.room.Entity
import co.meldelia.core.model.CompletedType

/**
 * This is a plain class, so equality is by reference, and completedAt is a Long.
 */
@Entity
class TripCompletionEntity(
    val journeyVehicleId: String,
    val journeyVehicleStopId: String,
    val completedType: CompletedType,
    val completedAt: Long
)
