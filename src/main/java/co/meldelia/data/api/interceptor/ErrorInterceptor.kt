/*
 * Acts as both the network error data source and a pass-through OkHttp interceptor. Sync status
 * lives in a conflated broadcast channel that starts at Success, so each subscriber gets only the
 * latest value. retry stamps failureCode with the current time before republishing Success.
 */
@file:Suppress("DEPRECATION_ERROR")

package co.meldelia.data.api.interceptor

import co.meldelia.core.datasource.NetworkErrorDataSource
import co.meldelia.core.model.SyncStatus

import javax.inject.Singleton

import kotlinx.coroutines.channels.ConflatedBroadcastChannel

import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class ErrorInterceptor: NetworkErrorDataSource(), Interceptor {

    private val statusChannel = ConflatedBroadcastChannel<SyncStatus>().apply {
        failureCode = System.currentTimeMillis()
        trySend(SyncStatus.Success)
    }

    /**
     * Each call opens a new subscription that first receives the current status.
     */
    override fun statusChannel() = statusChannel.openSubscription()

    override fun publishStatus(syncStatus: SyncStatus) {
        statusChannel.trySend(syncStatus)
    }

    override fun retry() {
        failureCode = System.currentTimeMillis()
        statusChannel.trySend(SyncStatus.Success)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return response
    }
}
