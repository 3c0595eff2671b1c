/*
 * A validator that accepts any input string, returning true without reading it.
 */
package co.meldelia.ui.components.textfield.state

val NetworkValidatorIsValid = { _: String -> true }
