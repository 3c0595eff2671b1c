/*
 * An error-message function for optional fields that always returns an empty string.
 */
package co.meldelia.ui.components.textfield.state

val OptionalValidationError = { _: String -> "" }
