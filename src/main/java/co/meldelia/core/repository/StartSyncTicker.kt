/*
 * Emits a tick every timeoutMillis for a journey vehicle id and hands each tick to a
 * StartSyncCollector bound to this repository.
 */
package co.meldelia.core.repository

import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.channels.ticker
import timber.log.Timber

@OptIn(ObsoleteCoroutinesApi::class)
internal suspend fun JobRepositoryImpl.runStartSyncTicker(it: String) {
    Timber.i("Current Job is: $it")
    Timber.i("#SYNC_PROCESS  startSync ticker $it")
    // The ticker channel never closes by itself, so collection lasts until the coroutine is
    // cancelled.
    ticker(timeoutMillis, timeoutMillis).consumeAsFlow().collect(
        StartSyncCollector(it, this)
    )
}
