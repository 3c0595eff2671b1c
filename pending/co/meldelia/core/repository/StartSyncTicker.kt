package co.meldelia.core.repository

import kotlinx.coroutines.channels.consumeAsFlow
import kotlinx.coroutines.channels.ticker
import timber.log.Timber

internal suspend fun JobRepositoryImpl.runStartSyncTicker(it: String) {
    Timber.f("Current Job is: $it")
    Timber.f("#SYNC_PROCESS  startSync ticker $it")
    // Ticks every timeoutMillis, the first after one interval, and runs until cancelled.
    ticker(timeoutMillis, timeoutMillis).consumeAsFlow().collect(
        StartSyncCollector(it, this)
    )
}
