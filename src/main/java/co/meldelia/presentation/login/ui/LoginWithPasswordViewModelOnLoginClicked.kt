/*
 * Runs one login attempt: it logs and tracks the click and checks both fields. If both are valid,
 * it calls the use case and routes the result to the success, failure and completion handlers.
 * Otherwise it marks the fields as errors.
 */
package co.meldelia.presentation.login.ui

import timber.log.Timber

internal class LoginWithPasswordViewModelOnLoginClicked(
	private val viewModel: LoginWithPasswordViewModel,
) :
	suspend () -> Unit {
	override suspend fun invoke() {

		Timber.d("On login clicked.")
		viewModel.loginFlowTracker.analytics.trackEvent("Log In Clicked")

		val emailValid = viewModel.emailState.value.isValid()

		// The && short-circuits, so the password is only checked once the email is valid.
		if (emailValid && viewModel.passwordState.value.isValid()) {

			viewModel.isLoading.value = true

			val email = viewModel.emailState.value.getText()
			val password = viewModel.passwordState.value.getText()

			val result = viewModel.loginUseCase.login(
				email,
				password,
			)

			result.onSuccess(LoginWithPasswordViewModelOnLoginSuccess(viewModel))
				.onFailure(LoginWithPasswordViewModelOnLoginFailure(viewModel))
				.onComplete(LoginWithPasswordViewModelOnLoginComplete(viewModel))
		} else {
			// Both fields are flagged whichever one failed; a valid email with an empty password
			// still marks the email field.
			viewModel.passwordState.value.apply {
				focused.value = true
				showError.value = true
			}
			viewModel.emailState.value.apply {
				focused.value = true
				showError.value = true
			}
		}
	}
}
