/*
 * Records a journey state and an optional stop for a journey vehicle. The unique index allows only
 * one row per journeyVehicleId.
 */
package co.meldelia.data.model

import androidx.room.Entity
import androidx.room.Index
import co.meldelia.core.model.JourneyState

@Entity(indices = [Index(value = ["journeyVehicleId"], unique = true)])
data class JourneyStepEntity(
    var journeyVehicleId: String,
    val type: JourneyState,
    val journeyVehicleStopId: String?
)
