/*
 * A text-field state subclass that keeps the base defaults, accepting any text and adding no
 * members.
 */
package co.meldelia.ui.components.textfield.state

import co.meldelia.ui.components.textfield.TextFieldState

class GenericRegexState : TextFieldState() {

}
