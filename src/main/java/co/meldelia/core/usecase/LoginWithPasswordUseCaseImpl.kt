/*
 * Implements password login by running the repository call on the injected dispatcher. Any thrown
 * Exception becomes Result.Error instead of propagating to the caller.
 */
package co.meldelia.core.usecase

import co.meldelia.core.Result
import co.meldelia.core.model.login.LoginDomainResponse
import co.meldelia.core.repository.UserRepository
import co.meldelia.core.tracking.TrackingServiceInterface
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoginWithPasswordUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val trackingService: TrackingServiceInterface,
    private val userRepository: UserRepository,
) : LoginWithPasswordUseCase {
    override suspend fun login(
        username: String,
        password: String,
    ): Result<LoginDomainResponse> {
        return try {
            // The repository's Result is returned unchanged. Only exceptions are rewrapped, and
            // the dispatcher is injected so callers can choose the thread.
            withContext(dispatcher) {
                userRepository.login(username, password)
            }
        } catch(e: Exception) {
            Result.Error(e)
        }
    }
}
