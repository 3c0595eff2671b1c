package co.meldelia.data.model

import androidx.room.Entity

/**
 * A new geofence starts inactive, with no entry or exit time recorded.
 */
@Entity
class GeofenceEntity(
    val journeyVehicleStopId: String,
    val journeyVehicleId: String,
    val enteredAt: Long?,
    val exitedAt: Long?,
    val isActive: Boolean
){
    /**
     * Leaves enteredAt and exitedAt null and isActive false.
     */
    constructor(journeyVehicleStopId: String,
                journeyVehicleId: String
    ): this(journeyVehicleStopId, journeyVehicleId, null, null, false)
}
