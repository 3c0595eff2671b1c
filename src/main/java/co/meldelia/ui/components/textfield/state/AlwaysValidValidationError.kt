/*
 * An error-message function that ignores its input and always returns an empty string.
 */
package co.meldelia.ui.components.textfield.state

val AlwaysValidValidationError = { _: String -> "" }
