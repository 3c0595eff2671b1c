/*
 * A text-field state whose error shows whenever errorText is non-blank, through the branch for
 * this type in shouldShowError.
 */
package co.meldelia.ui.components.textfield.state

import co.meldelia.ui.components.textfield.TextFieldState

class NetworkValidatorState(validator: (String) -> Boolean, errorMessage: (String) -> String) :
        TextFieldState(validator, errorMessage)
