/*
 * A text-field state for optional input, built with the accept-all validator and the empty error
 * message.
 */
package co.meldelia.ui.components.textfield.state

import co.meldelia.ui.components.textfield.TextFieldState

class OptionalState : TextFieldState(OptionalIsValid, OptionalValidationError)
