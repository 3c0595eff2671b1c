/*
 * Serves two callbacks chosen by mode. In mode 0 the SMS retriever has started: it logs this and
 * tells VerifyPhoneNumberViewModel in a coroutine. In any other mode it writes incoming text into
 * the email state of LoginWithPasswordViewModel. The viewModel field must have the type that
 * matches the mode.
 */
package co.meldelia.presentation.login.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timber.log.Timber

// mode 0: SMS retriever started, otherwise: text input of the password login screen
internal class SmsRetrieverCallback(
    private val viewModel: ViewModel,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (mode == 0) {
            val verifyPhoneNumberViewModel = viewModel as VerifyPhoneNumberViewModel
            Timber.i("smsRetrieverClient onSuccess.")
            // Because it runs in viewModelScope, the call is cancelled once the view model is
            // cleared.
            verifyPhoneNumberViewModel.viewModelScope.launch {
                verifyPhoneNumberViewModel.onSmsRetrieverStarted()
            }
        } else {
            // The value must be a String, or the cast throws.
            val text = value as String
            (viewModel as LoginWithPasswordViewModel).emailState.value.setText(text)
        }
    }
}
