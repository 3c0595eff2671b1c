/*
 * Forwards every argument unchanged to IconTextLabel, giving a private composable that draws text
 * with a vector icon, spacing, separate text and icon colours, a line limit and a fixed icon size.
 */
package app.ui.icontext

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize

import co.meldelia.presentation.common.components.text.IconTextLabel
import co.meldelia.presentation.common.components.text.IconTextSpacing

/**
 * Private, so it can be called only within this file; it adds no state or logic of its own.
 */
@Composable
private fun IconTextImageLayout(
    modifier: Modifier,
    text: String,
    textStyle: TextStyle,
    icon: ImageVector,
    spacing: IconTextSpacing,
    textColor: Color,
    iconColor: Color,
    maxLines: Int,
    iconSize: DpSize,
) = IconTextLabel(
    modifier = modifier,
    text = text,
    textStyle = textStyle,
    icon = icon,
    spacing = spacing,
    textColor = textColor,
    iconColor = iconColor,
    maxLines = maxLines,
    iconSize = iconSize,
)
