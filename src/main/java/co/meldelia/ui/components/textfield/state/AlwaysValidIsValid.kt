/*
 * A validator that accepts every input string without reading it.
 */
package co.meldelia.ui.components.textfield.state

val AlwaysValidIsValid = { _: String -> true }
