/*
 * Title text for the 12 dp default-colour shadow bar in ToolbarShadowsLambda.
 */
package co.meldelia.presentation.journey.ui.toolbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val Elevation12Lambda: @Composable () -> Unit = {
	Text(text = "Elevation 12")
}
