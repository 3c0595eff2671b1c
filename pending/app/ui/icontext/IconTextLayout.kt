/*
 * Public composable that hands every parameter, unchanged and by name, to IconText. The parameters
 * are text with an icon chosen by iconRes, a nullable iconSize and contentDescription, spacing,
 * the reversed and enabled flags, and separate content, text and icon colours. It holds no state,
 * so all layout and drawing rules live in IconText.
 */
package app.ui.icontext

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import co.meldelia.presentation.common.components.text.IconText
import co.meldelia.presentation.common.components.text.IconTextSpacing

@Composable
fun IconTextLayout(
    modifier: Modifier,
    iconRes: Int,
    iconSize: Size?,
    spacing: IconTextSpacing,
    reversed: Boolean,
    text: String,
    textStyle: TextStyle,
    contentColor: Color,
    textColor: Color,
    iconColor: Color,
    enabled: Boolean,
    contentDescription: String?,
) = IconText(
    modifier = modifier,
    iconRes = iconRes,
    iconSize = iconSize,
    spacing = spacing,
    reversed = reversed,
    text = text,
    textStyle = textStyle,
    contentDescription = contentDescription,
    contentColor = contentColor,
    textColor = textColor,
    iconColor = iconColor,
    enabled = enabled,
)
