/*
 * Keeps the geofence entry and exit times for one stop of a journey vehicle, keyed by the stop id.
 */
package co.meldelia.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "geofence")
class GeofenceEntity(
    @PrimaryKey
    val journeyVehicleStopId: String,
    val journeyVehicleId: String,
    @ColumnInfo(name = "preEntryTime")
    val enteredAt: Long?,
    @ColumnInfo(name = "preExitTime")
    val exitedAt: Long?,
    @ColumnInfo(name = "cancelled")
    val isActive: Boolean
){
    /**
     * Creates a row with no entry or exit time and false stored in column "cancelled".
     */
    constructor(journeyVehicleStopId: String,
                journeyVehicleId: String
    ): this(journeyVehicleStopId, journeyVehicleId, null, null, false)
}
