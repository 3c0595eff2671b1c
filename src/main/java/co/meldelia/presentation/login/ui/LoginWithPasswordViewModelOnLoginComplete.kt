/*
 * Clears the loading flag that the click handler set before calling the use case.
 */
package co.meldelia.presentation.login.ui

import co.meldelia.core.Result
import co.meldelia.core.model.login.LoginDomainResponse

internal class LoginWithPasswordViewModelOnLoginComplete(
	private val viewModel: LoginWithPasswordViewModel,
) : suspend (Result<LoginDomainResponse>) -> Unit {
	override suspend fun invoke(response: Result<LoginDomainResponse>) {
		viewModel.isLoading.value = false
	}
}
