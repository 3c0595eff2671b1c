/*
 * Builds a copy of each request whose URL takes its scheme and host from a fixed QA base URL and
 * logs that rewritten URL. It then proceeds with the chain's original request.
 */
package co.meldelia.data.api.interceptor

import co.meldelia.core.config.UrlProvider
import co.meldelia.core.interceptors.QaInterceptor

import javax.inject.Singleton

import kotlinx.coroutines.runBlocking

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

@Singleton
class QaHostSelectionInterceptor(
    urlProviderImpl: UrlProvider
) : Interceptor, QaInterceptor {
    /**
     * toHttpUrlOrNull returns null for an unparseable string, and in that case the request URL is
     * kept as it is.
     */
    private val qaUrl = "https://api.example/".toHttpUrlOrNull()
    override fun intercept(chain: Interceptor.Chain): Response {
        var newRequest: Request? = null
        val request = chain.request()

        Timber.d("#QA original request-----> $request")
        runBlocking {
            val url = request.url.let {
                qaUrl?.let { qaUrl ->
                    request.url.newBuilder()
                        .scheme(qaUrl.scheme)
                        .host(qaUrl.toUri().host)
                }?.build() ?: request.url
            }
            Timber.d("#QA new interception request url $url")
            newRequest = request.newBuilder().url(url).build()
        }
        Timber.d("#QA original url, the interceptor is not activated")
        // This proceeds with chain.request(), the unmodified original, so requests still reach
        // their original host.
        return chain.proceed(chain.request())
    }
}
