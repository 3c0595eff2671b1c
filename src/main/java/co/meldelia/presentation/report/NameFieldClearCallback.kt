/*
 * Empties the captured name field's text, and both kinds do exactly the same thing.
 */
package co.meldelia.presentation.report

import co.meldelia.ui.components.textfield.TextFieldState

class NameFieldClearCallback(
    val state: TextFieldState,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (this.kind) {
            0 -> this.state.text.value = ""
            else -> this.state.text.value = ""
        }
    }
}
