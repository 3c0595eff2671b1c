/*
 * Defines a field state that requires non-blank text, using isValid and validationError.
 */
package co.meldelia.presentation.common.components.textfield.state

import co.meldelia.ui.components.textfield.TextFieldState

class NotEmptyState : TextFieldState(::isValid, ::validationError)
