/*
 * Every kind writes into one captured TextFieldState. Kinds 0 and 1 set only the text and return
 * Unit.
 */
package co.meldelia.presentation.report

import co.meldelia.ui.components.textfield.TextFieldState

// Name field text updates, or (default kind) restoring a saved field state from a list.
class RiderNameFieldCallback(
    val state: TextFieldState,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {

                val text = p1 as String
                state.text.value = text
                return Unit
            }
            1 -> {

                val text = p1 as String
                state.text.value = text
                return Unit
            }
            else -> {

                // The list must hold at least four entries, in the order text, focused, lastText,
                // errorText. A shorter list throws IndexOutOfBoundsException, and an entry of the
                // wrong type fails its cast.
                val values = p1 as List<*>
                val text = values.get(0) as String
                state.text.value = text
                val focused = values.get(1) as Boolean
                state.focused.value = focused
                val lastText = values.get(2) as String
                state.lastText.value = lastText
                val errorText = values.get(3) as String
                state.errorText.value = errorText
                // Returns the same state instance it was given, now updated, rather than a new
                // one.
                return state
            }
        }
    }
}
