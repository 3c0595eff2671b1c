package co.meldelia.data.mapper

import co.meldelia.core.model.driverBreaks.DriverBreak
import co.meldelia.data.model.BreakState
import co.meldelia.data.model.BreakSyncState
import co.meldelia.data.model.DriverBreakEntity

object DriverBreakMapper {
    /**
     * Both when expressions have no else branch, so adding a BreakState or BreakSyncState value
     * stops compilation until it is mapped here.
     */
    fun toDriverBreak(driverBreakEntity: DriverBreakEntity) = DriverBreak(
        breakState = when (driverBreakEntity.breakState) {
            BreakState.STARTED -> DriverBreak.BreakState.STARTED
            BreakState.ENDED -> DriverBreak.BreakState.ENDED
        },
        startSyncState = when (driverBreakEntity.startSyncState) {
            BreakSyncState.SYNCED -> DriverBreak.BreakSyncState.SYNCED
            BreakSyncState.UNSYNCED -> DriverBreak.BreakSyncState.UNSYNCED
        },
        driverBreakId = driverBreakEntity.breakId,
        journeyVehicleId = driverBreakEntity.journeyVehicleId,
        driverId = driverBreakEntity.driverId,
        startDate = driverBreakEntity.startDate
    )
}
