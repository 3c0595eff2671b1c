/*
 * Builds a Saver that stores the text and the validity as a two-element list. On restore, only the
 * text is read back, into a new TextFieldState with default settings.
 */
package co.meldelia.ui.components.textfield

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

fun TextFieldState.toSaver(): Saver<TextFieldState, Any> {
    return listSaver(save = { listOf(getText(), isValid()) },
            restore = {
                TextFieldState().apply {
                    setText(it[0] as String)
                }
            }
    )
}
