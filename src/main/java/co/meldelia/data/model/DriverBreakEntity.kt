/*
 * Stores one driver break per row in table "driver_break", keyed by breakId. The start and the end
 * of a break each have their own sync state.
 */
package co.meldelia.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "driver_break")
data class DriverBreakEntity(
    @PrimaryKey
    val breakId: String,
    val journeyVehicleId: String,
    val driverId: String,
    val startDate: Date,
    val endDate: Date?,
    val breakState: BreakState,
    val startSyncState: BreakSyncState,
    val endSyncState: BreakSyncState,
) {
    /**
     * Builds a break that has just begun: endDate is null, breakState is STARTED, the start takes
     * the given sync state, and the end stays UNSYNCED.
     */
    constructor(breakId: String,
                journeyVehicleId: String,
                driverId: String,
                startDate: Date,
                state: BreakSyncState) : this (breakId,
                                                journeyVehicleId,
                                                driverId,
                                                startDate,
                                                null,
                                                BreakState.STARTED,
                                                state,
                                                BreakSyncState.UNSYNCED)
}
