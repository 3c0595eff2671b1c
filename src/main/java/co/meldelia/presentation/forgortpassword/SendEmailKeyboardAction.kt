/*
 * Forwards a keyboard action to onSendEmailClicked, ignoring the scope, so keyboard submit matches
 * the button.
 */
package co.meldelia.presentation.forgortpassword

import androidx.compose.foundation.text.KeyboardActionScope

class SendEmailKeyboardAction(
    private val viewModel: ForgotPasswordViewModel
) : (KeyboardActionScope) -> Unit {

    override fun invoke(keyboardActions: KeyboardActionScope) {
        viewModel.onSendEmailClicked()
    }

}
