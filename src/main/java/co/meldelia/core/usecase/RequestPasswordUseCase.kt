/*
 * Contract for requesting a password by email, returning an empty Result.
 */
package co.meldelia.core.usecase

import co.meldelia.core.Result

interface RequestPasswordUseCase {
    suspend fun requestPassword(email: String): Result<Unit>
}
