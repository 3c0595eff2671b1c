/*
 * Replays stored HTTP requests whenever the device's default network becomes available. A
 * callbackFlow wraps a ConnectivityManager network callback, and start() collects it. On each true
 * value it reads every RequestEntity from RequestDao, resends it through MeldeliaDriverService as
 * PATCH or POST, then either deletes the row or increments its retry count. Nothing runs until
 * start() is called.
 */
package co.meldelia.data.api.retry

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import co.meldelia.data.api.MeldeliaDriverService
import co.meldelia.data.dao.RequestDao
import co.meldelia.data.model.RequestEntity
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import timber.log.Timber

@Singleton
class RetryManager(
    context: Context,
    private val meldeliaDriverService: MeldeliaDriverService,
    private val requestDao: RequestDao,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * Null if the system service is unavailable; every use goes through ?., so then no callback is
     * registered and the flow never emits.
     */
    internal val connectivityManager: ConnectivityManager? =
        context.getSystemService(ConnectivityManager::class.java)

    /**
     * distinctUntilChanged drops repeated values, so two onAvailable calls without an onLost
     * between them trigger only one retry pass.
     */
    private val connectivityFlow: Flow<Boolean> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }

        connectivityManager?.registerDefaultNetworkCallback(callback)
        // Keeps the flow open until the collector is cancelled, then unregisters the callback.
        awaitClose {
            connectivityManager?.unregisterNetworkCallback(callback)
        }
    }.distinctUntilChanged()

    /**
     * Uses the retryCount read at the start of the pass: a failing row with count 0 becomes 1, and
     * one already at 3 is deleted, so a row gets at most four attempts.
     */
    private suspend fun retryAllPendingRequests() {
        val requests = requestDao.getAllRequests()
        for (request in requests) {
            try {
                Timber.d("Retrying request for URL: ${request.url}, Retry Count: ${request.retryCount}")
                val res = executeRequest(request)
                if (res.isSuccessful) {
                    Timber.d("Request successful for URL: ${request.url}, deleting from queue")
                    requestDao.deleteRequest(request)
                } else if (request.retryCount >= 3) {
                    Timber.d("Max retry attempts reached for URL: ${request.url}, deleting from queue")
                    requestDao.deleteRequest(request)
                } else {
                    Timber.d("Request failed for URL: ${request.url}, retrying")
                    requestDao.incrementRetryCount(request.id)
                }
            } catch (e: Exception) {
                Timber.e(e, "IOException while retrying request for URL: ${request.url}")
                if (request.retryCount >= 3) {
                    Timber.d("Max retry attempts reached for URL: ${request.url}, deleting from queue")
                    requestDao.deleteRequest(request)
                } else {
                    requestDao.incrementRetryCount(request.id)
                }
            }
        }
    }

    /**
     * A null body becomes an empty JSON body for PATCH but throws for POST.
     */
    private suspend fun executeRequest(request: RequestEntity): Response<*> {
        return when (request.method) {
            "PATCH" -> {
                meldeliaDriverService.patchUrl(
                    request.url,
                    (request.body ?: "").toRequestBody("application/json".toMediaType())
                )
            }

            "POST" -> {
                meldeliaDriverService.postUrl(
                    request.url,
                    request.body?.toRequestBody("application/json".toMediaType())
                        ?: throw IllegalArgumentException("Body cannot be null for POST requests")
                )
            }

            else -> throw IllegalArgumentException("Unsupported method: ${request.method}")
        }
    }

    fun start() {
        // The scope's Job is not kept, so this collector runs until the process ends.
        CoroutineScope(dispatcher).launch {
            connectivityFlow.filter { it }.collect {
                Timber.i("Connectivity restored, retrying pending requests")
                // Runs inside the collector, so the next connectivity event waits until the whole
                // pass finishes.
                retryAllPendingRequests()
            }
        }
    }
}
