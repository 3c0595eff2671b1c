/*
 * Acts as OkHttp's Authenticator, which OkHttp asks whether to retry after a 401. For a logged-in
 * user it re-registers with the stored phone number and recovery password, then replays the
 * request with the new bearer token. A failed refresh, or a personal or shared user, leads to
 * logout and no retry.
 */
package co.meldelia.data.api.auth

import co.meldelia.core.auth.AuthProvider
import co.meldelia.core.model.User
import co.meldelia.core.repository.UserRepository

import dagger.Lazy

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.runBlocking

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import timber.log.Timber

@Singleton
internal class TokenAuthenticator @Inject constructor(
    private val authProvider: AuthProvider,
    private val userRepository: Lazy<UserRepository>,
) : Authenticator {

    /**
     * Refreshes the token while blocking the calling thread and retries the request
     * with the new bearer token; returns null when no retry should happen.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        Timber.d("Authenticating...")
        // Any URL containing logout anywhere returns null, so a 401 from logging out never starts
        // a refresh.
        if (response.request.url.toString().contains("logout")) {
            Timber.d("Login request. Not authenticating.")
            return null
        }
        // This stays null unless the refresh succeeds, so every other path ends with no retry.
        var request: Request? = null
        // runBlocking holds the OkHttp thread until the suspend repository calls finish, because
        // authenticate must return synchronously.
        runBlocking {
            val repository = userRepository.get()
            val user = repository.getUser()
            if (user is User.LoggedIn) {
                Timber.d("Logged in. Refreshing token.")
                // Both !! assertions throw if the phone number or recovery password is missing.
                val encodedNumber = user.phoneNumberIfPresent!!
                val currentToken = authProvider.userRepository.get().getRecoveryPassword()!!
                val result = repository.register(encodedNumber, currentToken)
                result.onSuccess {
                    Timber.d("Successfully refreshed token")
                    val newToken = it
                    // The old Authorization header is removed first, so the retry carries only the
                    // new bearer token.
                    request = response.request.newBuilder()
                        .removeHeader("Authorization")
                        .addHeader("Authorization", "Bearer $newToken")
                        .build()
                }
                    .onFailure { e ->
                        Timber.i("Failed to refresh token. ${e}")
                        repository.logout(true)
                    }
            }
            // These user kinds never get a retry. They are logged out and null is returned.
            if (user is User.Personal || user is User.PersonalNotVerified || user is User.Shared) {
                Timber.d("Personal user. Logging out.")
                repository.logout(true)
            }
        }
        return request
    }
}
