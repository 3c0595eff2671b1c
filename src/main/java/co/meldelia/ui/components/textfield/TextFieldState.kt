/*
 * Holds a text field's Compose-observable state and decides when to show an error. Validity is
 * computed on each call by passing the current text to validator, and shouldShowError combines
 * that result with errorText and the showError flag.
 */
package co.meldelia.ui.components.textfield

import androidx.compose.runtime.mutableStateOf
import co.meldelia.ui.components.textfield.state.NetworkValidatorState

/**
 * By default, every text is valid and the error message is empty.
 */
open class TextFieldState(val validator: (String) -> Boolean = { true }, val errorMessage: (String) -> String = { "" }) {
    val text = mutableStateOf("");
    val focused = mutableStateOf(false)
    val dirty = mutableStateOf(false)
    val lastText = mutableStateOf("")
    val errorText = mutableStateOf("")
    val showError = mutableStateOf(false)

    fun getText(): String {
        return text.value
    }

    fun isValid(): Boolean {

        return validator(getText())
    }

    fun setText(value: String) {

        text.value = value
    }

    // Network-validated fields show an error as soon as one is set; others only once errors are enabled.
    fun shouldShowError(): Boolean {
        if (this is NetworkValidatorState) {
            return errorText.value.isNotBlank();
        }
        // For example, invalid text with showError false gives false, and valid text with
        // errorText "Taken" and showError true gives true.
        return (!isValid() || errorText.value.isNotBlank()) && showError.value
    }
}
