/*
 * Each value collected runs the journey sync and then the break sync, one after the other. If the
 * first throws, the second is skipped and the exception reaches the collecting coroutine.
 */
package co.meldelia.core.repository

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * On each tick of the sync ticker, syncs the journey: its unsynced state goes up and its stops and
 * riders come down.
 */
internal class StartSyncCollector(
    private val journeyVehicleId: String,
    private val repository: JobRepositoryImpl
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        Timber.d("#SYNC_PROCESS periodic sync for $journeyVehicleId")
        repository.syncV2(journeyVehicleId)
        repository.driverBreakRepository.syncBreaks()
    }
}
