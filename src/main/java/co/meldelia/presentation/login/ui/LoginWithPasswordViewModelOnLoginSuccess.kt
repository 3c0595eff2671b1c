/*
 * After a successful login, tracks the event and stores the email for prefilling. It then
 * navigates to phone verification when the response carries a phone number, or to the upcoming
 * jobs screen otherwise.
 */
package co.meldelia.presentation.login.ui

import androidx.navigation.navOptions
import co.meldelia.core.model.login.LoginDomainResponse
import co.meldelia.presentation.destinations.UpcomingJobsScreenDestination
import co.meldelia.presentation.destinations.VerifyPhoneNumberScreenDestination

internal class LoginWithPasswordViewModelOnLoginSuccess(
	private val viewModel: LoginWithPasswordViewModel,
) : suspend (LoginDomainResponse) -> Unit {
	override suspend fun invoke(it: LoginDomainResponse) {
		viewModel.loginFlowTracker.analytics.trackEvent("Login Success")

		val email = viewModel.emailState.value.getText()
		viewModel.sharedPreferencesHelper.prefs.edit()
			.putString("last_used_email", email)
			.apply()
		if (it.phoneNumber != null) {
			viewModel.navigationStream.navigate(
				VerifyPhoneNumberScreenDestination.directionFor(phoneNumber = it.phoneNumber!!),
				navOptions {
					// popUpTo with inclusive removes any existing back-stack entry for the target
					// route before navigating, so the screen is not stacked twice.
					popUpTo(VerifyPhoneNumberScreenDestination.route) {
						inclusive = true
					}
				},
			)
		} else {
			viewModel.navigationStream.navigate(
				UpcomingJobsScreenDestination,
				navOptions {
					popUpTo(UpcomingJobsScreenDestination.route) {
						inclusive = true
					}
				},
			)
		}
	}
}
