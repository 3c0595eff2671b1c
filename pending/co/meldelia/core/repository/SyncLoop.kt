/*
 * Drains stateChannel in arrival order, passing each received state to updateStateInternal.
 */
package co.meldelia.core.repository

import android.util.Log
import timber.log.Timber

internal suspend fun JobRepositoryImpl.runSyncLoop() {
    try {
        Log.i(tag, "Starting synchronization")
        // The loop suspends between items and ends when stateChannel is closed.
        for (it in stateChannel) {
            Timber.i("Synchronization started")
            updateStateInternal(it)
            Timber.i("Synchronization completed $it")
        }
    } catch (e: Exception) {
        Timber.c("Synchronization failed")
    }
}
