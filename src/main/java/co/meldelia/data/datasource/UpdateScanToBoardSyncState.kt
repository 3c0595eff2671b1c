/*
 * Sets the stored boarding sync state for every scan-to-board rider, boarded or unboarded, at
 * every stop of the vehicle state.
 */
package co.meldelia.data.datasource

import co.meldelia.data.api.model.JourneyVehicleState
import co.meldelia.data.model.SyncState

internal suspend fun DriverDataSourceImpl.updateScanToBoardSyncState(
    vehicleState: JourneyVehicleState,
    syncState: SyncState
) {
    vehicleState.stops.forEach {
        (it.scanToBoardBoardedRidersIds + it.scanToBoardUnboardedRidersIds).forEach { boarding ->
            boardingDao.updateSyncState(boarding.travelPlanId, syncState)
        }
    }
}
