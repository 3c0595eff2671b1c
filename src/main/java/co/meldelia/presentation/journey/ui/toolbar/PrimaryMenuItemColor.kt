/*
 * Supplies the default menu text colour as a composable lambda that reads primaryColor from the
 * current MaterialTheme colour scheme.
 */
package co.meldelia.presentation.journey.ui.toolbar

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import co.meldelia.presentation.common.primaryColor

internal val PrimaryMenuItemColor: @Composable () -> Color = {
    MaterialTheme.colorScheme.primaryColor
}
