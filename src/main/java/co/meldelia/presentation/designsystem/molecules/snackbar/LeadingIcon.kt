package co.meldelia.presentation.designsystem.molecules.snackbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * A leading icon specification for SnackBarMolecule.
 *
 * @param painter Painter drawn as the icon.
 * @param contentDescription A11y description for the painter.
 * @param tint Tint applied to the icon.
 */
data class LeadingIcon(
    val painter: Painter,
    val contentDescription: String?,
    val tint: Color
)
