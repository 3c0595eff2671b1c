/*
 * A validator for optional fields that accepts any text, including empty text.
 */
package co.meldelia.ui.components.textfield.state

val OptionalIsValid = { _: String -> true }
