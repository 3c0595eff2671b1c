/*
 * Adds a bearer Authorization header to each outgoing request when the user repository holds a
 * non-empty token, replacing any header of that name; with no token the request goes on unchanged.
 */
package co.meldelia.data.api.interceptor

import co.meldelia.core.auth.AuthProvider

import javax.inject.Singleton

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

@Singleton
class AuthInterceptor(
    private val authProvider: AuthProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()
        // runBlocking holds the OkHttp thread until the token lookup finishes, because intercept
        // itself cannot suspend.
        runBlocking {
            val token = authProvider.userRepository.get().getAuthToken()
            Timber.d("Token: ${if (token.isNullOrEmpty()) "absent" else "present"}")
            if (!token.isNullOrEmpty()) builder.removeHeader("Authorization")
                .addHeader("Authorization", "Bearer $token")
        }
        return chain.proceed(builder.build())
    }
}
