/*
 * Defines the Room row for one boarding record in table "boarding". Each row ties a rider or
 * travel plan to a journey vehicle and stop, with its board and unboard times.
 */
package co.meldelia.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import co.meldelia.data.api.model.BoardUnboardType

@Entity(tableName = "boarding")
data class BoardingEntity(
    @PrimaryKey(autoGenerate = true)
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
