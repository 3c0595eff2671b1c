/*
 * Records how and when a journey vehicle's trip was completed, and at which stop.
 */
package co.meldelia.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import co.meldelia.core.model.CompletedType

/**
 * journeyVehicleId is the key, so each vehicle has one completion. completedAt is stored in column
 * completedOn.
 */
@Entity(tableName = "trip_completion")
class TripCompletionEntity(
    @PrimaryKey
    val journeyVehicleId: String,
    val journeyVehicleStopId: String,
    val completedType: CompletedType,
    @ColumnInfo(name = "completedOn")
    val completedAt: Long
)
