/*
 * Runs the sync ticker for each new non-null journey vehicle id, cancelling the previous ticker.
 */
package co.meldelia.core.repository

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun JobRepositoryImpl.collectJourneyVehicleIds() {
    journeyVehicleIdState.filterNotNull().collectLatest {
        runStartSyncTicker(it)
    }
}
