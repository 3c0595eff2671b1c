package co.meldelia.core.repository

import kotlinx.coroutines.flow.collectLatest

internal suspend fun JobRepositoryImpl.collectJourneyVehicleIds() {
    // A new id cancels the running ticker, so only one ticks.
    journeyVehicleIdState.collectLatest {
        runStartSyncTicker(it)
    }
}
