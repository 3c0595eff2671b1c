/*
 * Composable that renders its content unchanged, adding no layout or behavior.
 */
package co.meldelia.presentation.ui

import androidx.compose.runtime.Composable

@Composable
fun DebugWrapper(content: @Composable () -> Unit) {
    content()
}
