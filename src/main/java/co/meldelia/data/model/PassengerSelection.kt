/*
 * Stores a passenger's boarding selection for a travel plan: the vehicle, optional board and
 * unboard stops, state and type.
 */
package co.meldelia.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import co.meldelia.data.api.model.BoardUnboardType

/**
 * travelPlanId is the primary key, so the table holds at most one selection per travel plan.
 */
@Entity(tableName = "passenger_selection")
data class PassengerSelection(
    @PrimaryKey
    val travelPlanId: String,
    val journeyVehicleId: String,
    val boardedAtJourneyVehicleStopId: String?,
    val unboardedAtJourneyVehicleStopId: String?,
    val state: BoardingState,
    val timestamp: String,
    val boardUnboardType: BoardUnboardType
)
