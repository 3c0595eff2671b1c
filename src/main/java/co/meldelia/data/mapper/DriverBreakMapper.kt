/*
 * Converts a stored driver-break row into the domain DriverBreak, translating the break and sync
 * enums one to one and copying ids and the start date as creationDate.
 */
package co.meldelia.data.mapper

import co.meldelia.core.model.driverBreaks.DriverBreak
import co.meldelia.data.model.BreakState
import co.meldelia.data.model.BreakSyncState
import co.meldelia.data.model.DriverBreakEntity

class DriverBreakMapper {
    fun toDriverBreak(driverBreakEntity: DriverBreakEntity) = DriverBreak(
        state = when (driverBreakEntity.breakState) {
            BreakState.STARTED -> DriverBreak.BreakState.STARTED
            BreakState.ENDED -> DriverBreak.BreakState.ENDED
        },
        syncState = when (driverBreakEntity.startSyncState) {
            BreakSyncState.SYNCED -> DriverBreak.BreakSyncState.SYNCED
            BreakSyncState.UNSYNCED -> DriverBreak.BreakSyncState.UNSYNCED
        },
        breakId = driverBreakEntity.breakId,
        journeyVehicleId = driverBreakEntity.journeyVehicleId,
        driverId = driverBreakEntity.driverId,
        creationDate = driverBreakEntity.startDate
    )
}
