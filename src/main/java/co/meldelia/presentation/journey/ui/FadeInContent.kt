/*
 * Adapts a parameterless composable to content that takes an AnimatedVisibilityScope, ignoring the
 * scope and calling content directly.
 */
package co.meldelia.presentation.journey.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal class FadeInContent(
    private val content: @Composable () -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        content()
    }
}
