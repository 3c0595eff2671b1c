/*
 * An error-message function that returns its input unchanged, so the given message is shown as it
 * is.
 */
package co.meldelia.ui.components.textfield.state

val NetworkValidatorValidationError = { errorMessage: String -> errorMessage }
