/*
 * Title text for the dropShadow sample bar in ToolbarShadowsLambda.
 */
package co.meldelia.presentation.journey.ui.toolbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val FigmaLikeLambda: @Composable () -> Unit = {
	Text(text = "Figma-like?")
}
