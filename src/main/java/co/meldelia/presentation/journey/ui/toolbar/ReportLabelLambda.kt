/*
 * Renders the "Report" label in the same toolbarTitleStyle as the Menu label, but in
 * onSurfaceVariantColor; the RowScope receiver means it can only be invoked within a row scope.
 */
package co.meldelia.presentation.journey.ui.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import co.meldelia.presentation.common.onSurfaceVariantColor
import co.meldelia.presentation.common.toolbarTitleStyle

val ReportLabelLambda: @Composable RowScope.() -> Unit = {
	Text(text = "Report", style = MaterialTheme.typography.toolbarTitleStyle(), color = MaterialTheme.colorScheme.onSurfaceVariantColor)
}
