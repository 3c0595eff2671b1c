/*
 * Singleton that gives access to the user repository through a Dagger Lazy, so the repository is
 * only created when get() is first called.
 */
package co.meldelia.core.auth

import co.meldelia.core.repository.UserRepository
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthProvider @Inject constructor(
    val userRepository: Lazy<UserRepository>,
)
