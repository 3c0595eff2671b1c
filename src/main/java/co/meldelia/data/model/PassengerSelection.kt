package co.meldelia.data.model

import androidx.room.Entity
import co.meldelia.data.api.model.BoardUnboardType

/**
 * Both stop ids are nullable, and timestamp is stored as a raw String.
 */
@Entity
data class PassengerSelection(
    val travelPlanId: String,
    val journeyVehicleId: String,
    val boardedAtJourneyVehicleStopId: String?,
    val unboardedAtJourneyVehicleStopId: String?,
    val state: BoardingState,
    val timestamp: String,
    val boardUnboardType: BoardUnboardType
)
