/*
 * Passes each request down the chain. If the request fails with an IOException while the device
 * has no validated internet connection, any request whose Retrofit method carries @Retryable is
 * saved to the request database for a later retry. The save runs on a separate IO coroutine, and
 * the original exception is always rethrown, so the caller still sees the failure.
 */
package co.meldelia.data.api.interceptor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import co.meldelia.data.dao.RequestDao
import co.meldelia.data.model.RequestEntity

import java.io.IOException
import java.security.MessageDigest

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

import retrofit2.Invocation

import timber.log.Timber

@Singleton
class RetryInterceptor(
    private val context: Context,
    private val requestDao: RequestDao
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            return chain.proceed(request)
        } catch (e: IOException) {
            Timber.d("RetryInterceptor: ${e.message}")
            // Retrofit tags its requests with an Invocation, which exposes the interface method
            // and its annotations; an untagged request has no method and is never queued.
            val invocation = request.tag(Invocation::class.java)
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: Network? = cm.activeNetwork
            val networkCapabilities = activeNetwork?.let { cm.getNetworkCapabilities(it) }
            // Both INTERNET and VALIDATED are required, so a network that is connected but has not
            // passed validation counts as having no internet.
            val hasInternet = activeNetwork != null && networkCapabilities != null &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            if (!hasInternet) {
                val annotation = invocation?.method()?.getAnnotation(Retryable::class.java)
                annotation?.let {
                    Timber.d("RetryInterceptor: No internet connection, queuing retry for ${invocation?.method()?.name}")
                    // This standalone scope is not tied to the call, so the insert can finish
                    // after the exception has been rethrown.
                    CoroutineScope(Dispatchers.IO).launch {
                        Timber.d("RetryInterceptor: Saving request to database for retry")
                        val url = request.url.toString()
                        // Writing the body into a buffer yields its UTF-8 text. A write failure
                        // stores null, and so does a request with no body.
                        val body = request.body?.let {
                            try {
                                with(Buffer()) {
                                    it.writeTo(this)
                                    readUtf8()
                                }
                            } catch (e: IOException) {
                                null
                            }
                        }
                        val method = request.method
                        // The id is the hex SHA-256 of url:method:body, so the same request saved
                        // twice gets the same 64-character id; a null body hashes as an empty
                        // string.
                        val id = (url + ":" + method + ":" + (body ?: ""))
                            .toByteArray().let { bytes ->
                                MessageDigest.getInstance("SHA-256").digest(bytes)
                            }.joinToString("") { byte -> "%02x".format(byte) }

                        val requestEntity = RequestEntity(
                            id = id,
                            url = url,
                            body = body,
                            method = request.method,
                            retryCount = 0,
                            timestamp = System.currentTimeMillis()
                        )
                        requestDao.insertRequest(requestEntity)
                    }
                }
            }
            throw e
        }
    }
}
