/*
 * Turns a failed login's exception into a tracked failure and, in most branches, an error dialog
 * set through errorDialogState.
 */
package co.meldelia.presentation.login.ui

import co.meldelia.core.exception.AccountInUseException
import co.meldelia.core.exception.NoUpcomingJobException
import co.meldelia.core.exception.PhoneNotVerifiedException
import co.meldelia.presentation.login.ui.LoginWithPasswordViewModel.ErrorDialogState
import timber.log.Timber

internal class LoginWithPasswordViewModelOnLoginFailure(
	private val viewModel: LoginWithPasswordViewModel,
) : suspend (Exception) -> Unit {
	override suspend fun invoke(it: Exception) {
		Timber.d(it)
		// Branch order matters only in that the else catches every unmatched exception and reports
		// it as invalid credentials.
		when (it) {
			is NoUpcomingJobException -> {
				viewModel.loginFlowTracker.logLoginFailed(it.code, "")
				viewModel.errorDialogState.value =
					ErrorDialogState.NoUpComingJourneys.noUpComingJourneys
			}

			is PhoneNotVerifiedException -> {
				// This branch saves the typed email and logs code 0, but it leaves
				// errorDialogState unchanged, so no dialog appears.
				val email = viewModel.emailState.value.getText()
				viewModel.sharedPreferencesHelper.prefs.edit()
					.putString("last_used_email", email)
					.apply()
				viewModel.loginFlowTracker.logLoginFailed(0, "")
			}

			is AccountInUseException -> {
				// Known failures forward the exception's own code, while the else branch reports 0
				// with a label.
				viewModel.loginFlowTracker.logLoginFailed(it.code, "")
				viewModel.errorDialogState.value =
					ErrorDialogState.AccountInUse.accountInUse
			}

			else -> {
				viewModel.loginFlowTracker.logLoginFailed(0, "InvalidCredentials")
				viewModel.errorDialogState.value =
					ErrorDialogState.InvalidCredentials.invalidCredentials
			}
		}
		Timber.d(it)
	}
}
