/*
 * Runs the repository's password request on Dispatchers.IO and maps any thrown Exception to
 * Result.Error.
 */
package co.meldelia.core.usecase

import co.meldelia.core.Result
import co.meldelia.core.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestPasswordUseCaseImpl(
    private val userRepository: UserRepository,
): RequestPasswordUseCase {
    override suspend fun requestPassword(email: String): Result<Unit> {
        return try {
            // This inner return leaves the function with the repository's result. An exception
            // thrown inside withContext still reaches the catch below.
            return withContext(Dispatchers.IO) {
                userRepository.requestPassword(email)
            }

        } catch (e: Exception) {
           Result.Error(e)
        }
    }
}
