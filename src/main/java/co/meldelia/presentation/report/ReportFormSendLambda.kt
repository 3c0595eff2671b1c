/*
 * Runs a send action whose three captured values change meaning with kind. Kind 0 uses a view
 * model, a keyboard controller and a message state, and any other kind uses a send callback and
 * two name field states.
 */
package co.meldelia.presentation.report

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import co.meldelia.ui.components.textfield.TextFieldState

// Send action; kind selects the report form or the rider-not-in-the-list form.
class ReportFormSendLambda(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                // Every cast happens at click time, so a mismatched constructor argument only
                // fails when the button is pressed.
                val viewModel = this.primary as ReportFormViewModel
                val message = (this.tertiary as MutableState<*>).value as String
                // The message is sent before the keyboard is hidden. A null controller just skips
                // the hiding step.
                viewModel.onSendClicked(message)
                val softwareKeyboardController = this.secondary as SoftwareKeyboardController?
                if (softwareKeyboardController != null) {
                    softwareKeyboardController.hide()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onSendClicked = this.primary as Function2<String, String, Unit>
                val firstName = this.secondary as TextFieldState
                val lastName = this.tertiary as TextFieldState
                // Both names are read at click time, so the callback gets whatever the fields hold
                // at that moment.
                onSendClicked(firstName.text.value, lastName.text.value)
            }
        }
    }
}
