/*
 * Subclasses TextFieldState, passing its validator and error message function through unchanged.
 */
package co.meldelia.ui.components.textfield.state

import co.meldelia.ui.components.textfield.TextFieldState

class AlwaysValidState(validator: (String) -> Boolean, errorMessage: (String) -> String) : TextFieldState(validator, errorMessage)
