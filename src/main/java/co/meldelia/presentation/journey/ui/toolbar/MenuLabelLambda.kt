/*
 * Renders the "Menu" label in toolbarTitleStyle with a RowScope receiver, coloured with the
 * scheme's built-in primary rather than the primaryColor extension.
 */
package co.meldelia.presentation.journey.ui.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import co.meldelia.presentation.common.toolbarTitleStyle

val MenuLabelLambda: @Composable RowScope.() -> Unit = {
	Text(text = "Menu", style = MaterialTheme.typography.toolbarTitleStyle(), color = MaterialTheme.colorScheme.primary)
}
