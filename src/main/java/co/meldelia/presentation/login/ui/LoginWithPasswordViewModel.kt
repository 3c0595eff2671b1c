/*
 * Holds the Compose state for email-and-password login and starts each attempt. onLoginClicked
 * launches a separate handler object, and that handler and its success, failure and completion
 * callbacks read and write the public state fields below directly, so these fields are the shared
 * state of the whole flow. The email field is prefilled from the same preference key that the
 * success and phone-not-verified handlers write, so the last address typed carries over to the
 * next visit.
 */
package co.meldelia.presentation.login.ui

import androidx.compose.runtime.mutableStateOf
import co.meldelia.core.repository.RemoteConfigDataRepository
import co.meldelia.core.tracking.TrackingService
import co.meldelia.core.usecase.LoginWithPasswordUseCase
import co.meldelia.core.usecase.LoginWithPasswordUseCaseImpl
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.components.textfield.state.EmailState
import co.meldelia.presentation.common.components.textfield.state.NotEmptyState
import co.meldelia.presentation.common.navigation.NavigationStream
import co.meldelia.presentation.login.tracker.LoginFlowTracker
import co.meldelia.presentation.preferences.SharedPreferencesHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class LoginWithPasswordViewModel @Inject constructor(
	loginUseCase: LoginWithPasswordUseCaseImpl,
	val sharedPreferencesHelper: SharedPreferencesHelper,
	val legacyTrackingService: TrackingService,
	val loginFlowTracker: LoginFlowTracker,
	val navigationStream: NavigationStream,
	repository: RemoteConfigDataRepository,
) : ViewModel() {

	/**
	 * Injected as the concrete implementation but exposed through the interface type, so the
	 * handlers only see the login call.
	 */
	val loginUseCase: LoginWithPasswordUseCase = loginUseCase

	val emailState = mutableStateOf(
		EmailState().apply {
			// Falls back to an empty field when no address has been saved yet.
			setText(sharedPreferencesHelper.prefs.getString("last_used_email", null) ?: "")
		}
	)
	val passwordState = mutableStateOf(
		NotEmptyState(),
	)

	val isLoading = mutableStateOf(
		false,
	)

	val errorDialogState = mutableStateOf<ErrorDialogState>(ErrorDialogState.None.none)

	/**
	 * Read once from remote config at construction, so later config changes do not update this
	 * state.
	 */
	val isLoginPhoneAvailable = mutableStateOf(
		repository.getBooleanValue("FF_01082024_AVAILABLE_LOGIN_PHONE"),
	)

	fun onLoginClicked() {
		// Running in viewModelScope cancels a pending login when the view model is cleared.
		viewModelScope.launch { LoginWithPasswordViewModelOnLoginClicked(this@LoginWithPasswordViewModel).invoke() }
	}

	/**
	 * Each subclass carries one preset instance in its companion object, so showing a dialog means
	 * assigning one of those shared instances.
	 */
	sealed class ErrorDialogState(val titleRes: Int, val messageRes: Int, val buttonRes: Int) {
		class InvalidCredentials(titleRes: Int, messageRes: Int, buttonRes: Int) : ErrorDialogState(
			titleRes,
			messageRes,
			buttonRes,
		) {
			companion object {
				val invalidCredentials = InvalidCredentials(
					R.string.login_error_title_invalid_credentials,
					R.string.login_error_message_invalid_credentials,
					R.string.login_error_button_invalid_credentials,
				)
			}
		}

		class AccountInUse(titleRes: Int, messageRes: Int, buttonRes: Int) : ErrorDialogState(
			titleRes,
			messageRes,
			buttonRes,
		) {
			companion object {
				val accountInUse = AccountInUse(
					R.string.login_error_title_account_in_use,
					R.string.login_error_message_account_in_use,
					R.string.login_error_button_account_in_use,
				)
			}
		}

		class NoUpComingJourneys(titleRes: Int, messageRes: Int, buttonRes: Int) :
			ErrorDialogState(
				titleRes,
				messageRes,
				buttonRes,
			) {
			companion object {
				val noUpComingJourneys = NoUpComingJourneys(
					R.string.login_error_title_no_upcoming,
					R.string.login_error_message_no_upcoming,
					R.string.login_error_button_no_upcoming,
				)
			}
		}

		class None(titleRes: Int, messageRes: Int, buttonRes: Int) : ErrorDialogState(
			titleRes,
			messageRes,
			buttonRes,
		) {
			companion object {
				/**
				 * -1 is not a valid Android resource id, so this instance carries no strings to
				 * display.
				 */
				val none = None(-1, -1, -1)
			}
		}
	}
}
