/*
 * Runs one of several login-screen actions, chosen by an integer code fixed at construction, as a
 * no-argument callback. Codes 0 to 4 cast the target to LoginWithPasswordViewModel and act on its
 * state, tracking and navigation, while any other code casts it to LoginFragment and pops the back
 * stack. The caller must pair each code with a target of the matching type, or the cast throws
 * ClassCastException.
 */
package co.meldelia.presentation.login.ui

import co.meldelia.presentation.destinations.ForgotPasswordScreenDestination
import co.meldelia.presentation.destinations.PhoneNumberLoginScreenDestination
import timber.log.Timber

class LoginActionHandler(
    private val type: Int,
    private val target: Any
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            0 -> {
                val loginViewModel = target as LoginWithPasswordViewModel
                loginViewModel.onLoginClicked()
            }
            // Code 1 dismisses the error dialog by setting its state back to None.
            1 -> {
                (target as LoginWithPasswordViewModel).errorDialogState.value = LoginWithPasswordViewModel.ErrorDialogState.None.none
            }
            2 -> {
                val loginViewModel = target as LoginWithPasswordViewModel
                Timber.d("On no account clicked.")
                loginViewModel.legacyTrackingService.trackEvent("non_user_login_path_requested")
                loginViewModel.navigationStream.navigate(PhoneNumberLoginScreenDestination, null)
            }
            3 -> {
                val loginViewModel = target as LoginWithPasswordViewModel
                Timber.d("On forgot password clicked.")
                val str = loginViewModel.emailState.value.getText()
                // The email field's current text is sent with the event as its only parameter.
                loginViewModel.legacyTrackingService.trackEvent("forgot_password_driver", Pair("forgot_password_email", str))
                loginViewModel.navigationStream.navigate(ForgotPasswordScreenDestination, null)
            }
            // Code 4 resets the email field: text, last text and error text become empty, and the
            // focus, dirty and error flags become false.
            4 -> {
                val textFieldState = (target as LoginWithPasswordViewModel).emailState.value
                textFieldState.text.value = ""
                textFieldState.focused.value = false
                textFieldState.dirty.value = false
                textFieldState.lastText.value = ""
                textFieldState.errorText.value = ""
                textFieldState.showError.value = false
            }
            else -> {
                (target as LoginFragment).navigationStream.popBackStack()
            }
        }
    }
}
