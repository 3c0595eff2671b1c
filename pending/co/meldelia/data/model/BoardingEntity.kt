package co.meldelia.data.model

import androidx.room.Entity
import co.meldelia.data.api.model.BoardUnboardType

/**
 * Boarding and unboarding fields are all nullable, so a row can exist before either side is
 * recorded.
 */
@Entity
data class BoardingEntity(
    val id: Long,
    val journeyVehicleId: String,
    val boardedAt: String?,
    val unBoardedAt: String?,
    val boardedTime: String?,
    val unBoardedTime: String?,
    val journeyVehicleStopId: String,
    val travelPlanId: String?,
    val riderId: String?,
    val boardingState: BoardingState,
    val timestamp: Long,
    val boardingType: BoardingType,
    val syncState: SyncState,
    val boardType: BoardUnboardType?,
    val unboardType: BoardUnboardType?
)
