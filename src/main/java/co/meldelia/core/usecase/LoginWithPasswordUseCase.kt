/*
 * Contract for password login, yielding the domain login response wrapped in Result.
 */
package co.meldelia.core.usecase

import co.meldelia.core.Result
import co.meldelia.core.model.login.LoginDomainResponse

interface LoginWithPasswordUseCase {
    suspend fun login(username: String, password: String): Result<LoginDomainResponse>
}
