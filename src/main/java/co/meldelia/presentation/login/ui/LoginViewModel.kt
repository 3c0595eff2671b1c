/*
 * Backs the phone-number login screen: the user's country code is read once at construction, and
 * each login request goes to the base class's execute together with a reference to this view
 * model.
 */
package co.meldelia.presentation.login.ui

import co.meldelia.core.usecase.GetCurrentUserCountryCodeUseCase
import co.meldelia.presentation.common.BaseViewModel
import co.meldelia.presentation.common.ScreenType
import co.meldelia.presentation.common.navigation.NavigationStream
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LoginViewModel @Inject constructor(
	getCurrentUserCountryCodeUseCase: GetCurrentUserCountryCodeUseCase,
	val navigationStream: NavigationStream,
) :
	BaseViewModel() {

	val countryCode = getCurrentUserCountryCodeUseCase.getCountryCode()

	override val screenType: ScreenType = ScreenType.LOGIN

	/**
	 * Each call builds a new request object from the three values plus this view model.
	 */
	fun login(countryCode: Int, phoneNumber: String, countryIso: String) =
		execute(LoginViewModelLogin(countryCode, phoneNumber, countryIso, this))
}
