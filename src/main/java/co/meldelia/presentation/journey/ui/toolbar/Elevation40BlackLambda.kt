/*
 * Title text for the 40 dp black-shadow bar in ToolbarShadowsLambda.
 */
package co.meldelia.presentation.journey.ui.toolbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val Elevation40BlackLambda: @Composable () -> Unit = {
	Text(text = "Elevation 40- black")
}
