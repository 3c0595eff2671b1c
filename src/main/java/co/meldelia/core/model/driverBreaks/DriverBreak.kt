/*
 * Immutable record of one driver break, identified by breakId and linked to a journey vehicle and
 * a driver.
 */
package co.meldelia.core.model.driverBreaks

import java.util.Date

/**
 * Model for Driver Breaks
 */
data class DriverBreak(
        val breakId: String,
        val journeyVehicleId: String,
        val driverId: String,
        val creationDate: Date,
        val state: BreakState,
        val syncState: BreakSyncState
) {
    enum class BreakSyncState {
        SYNCED,
        UNSYNCED
    }

    /**
     * A break can only be STARTED or ENDED.
     */
    enum class BreakState {
        STARTED,
        ENDED
    }
}
