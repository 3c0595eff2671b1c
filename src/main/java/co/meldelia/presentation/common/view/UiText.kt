/*
 * Text held either as a literal string or as a string resource with format arguments, resolved to
 * a String inside composition.
 */
package co.meldelia.presentation.common.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed interface UiText {
    data class DynamicString(val value: String = "Continue") : UiText
    data class StringResourceId(val id: Int, val args: List<Any> = emptyList()) : UiText

    @Composable
    fun resolve(): String {
        return when (val text = this) {
            is DynamicString -> text.value
            is StringResourceId -> stringResource(id = text.id, formatArgs = *text.args.toTypedArray())
        }
    }
}
