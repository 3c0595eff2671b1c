/*
 * Bundles the drawable resource ID, icon tint and background color for one banner look.
 */
package co.meldelia.presentation.designsystem.molecules.informativeflag

import androidx.compose.ui.graphics.Color

data class InformativeMessageStyle(
    val iconRes: Int,
    val iconTint: Color,
    val backgroundColor: Color,
)
