/*
 * Runs one login attempt as a suspend function object. A blank number posts an error string id to
 * the view model; any other number navigates to phone verification with a PhoneNumber built from
 * the three inputs.
 */
package co.meldelia.presentation.login.ui

import co.meldelia.core.model.PhoneNumber
import co.meldelia.driversapp.R
import co.meldelia.presentation.destinations.VerifyPhoneNumberScreenDestination
import timber.log.Timber

/**
 * Works only through the given view model's singleEvent and navigationStream.
 */
internal class LoginViewModelLogin(
	private val countryCode: Int,
	private val phoneNumber: String,
	private val countryIso: String,
	private val viewModel: LoginViewModel,

	) : suspend () -> Unit {

	override suspend fun invoke() {
		Timber.d("login $countryCode $phoneNumber $countryIso")

		// isBlank also rejects whitespace-only input. The error string id is posted and nothing
		// navigates.
		if (phoneNumber.isBlank()) {
			viewModel.singleEvent.value = R.string.login_error_enter_phone_number
			return
		}

		// Only a non-blank number gets here, and it is passed on untrimmed.
		viewModel.navigationStream.navigate(
			VerifyPhoneNumberScreenDestination.directionFor(
				PhoneNumber(
					prefix = countryCode,
					number = phoneNumber,
					countryCode = countryIso,
				)
			)
		)
	}
}
