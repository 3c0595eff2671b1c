/*
 * Lays out a warning icon beside a text label, with an optional second line and trailing spacer. A
 * fixed-width left column can hold a divider beneath a blank box the size of the icon. The label
 * draws the icon behind its own text, using positions measured in onTextLayout. For items whose
 * index is not 0, it also draws a vertical line from the top down to the icon.
 */
package co.meldelia.presentation.common.components.text

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.errorColor
import co.meldelia.ui.components.spacer.SpacerWithSize

/**
 * The size is in pixels, because it is converted back to dp for the spacer box and passed straight
 * to the painter.
 */
@Composable
fun IconText(
    modifier: Modifier = Modifier,
    index: Int = 0,
    size: Size? = null,
    spacing: IconTextSpacing,
    showDivider: Boolean = false,
    text: String,
    style: TextStyle,
    secondText: String? = null,
    textColor: Color,
    iconColor: Color,
    subtextColor: Color = MaterialTheme.colorScheme.errorColor,
    spacerHidden: Boolean = true
) {
    // The icon is always the warning drawable. Callers can change only its size and colour.
    val icon = ImageVector.vectorResource(id = R.drawable.warning)

    // The fallback converts the vector's default dp size to pixels: a 24 dp icon at density 2
    // gives 48 × 48 px.
    val iconSize = size ?: Size(icon.defaultWidth.value.dpToPx(), icon.defaultHeight.value.dpToPx())

    Box(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // This column always takes the spacing width, even when empty, so the text column
            // starts at the same x for every item.
            Column(
                modifier = Modifier.width(spacing.value),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The blank box reserves the icon's height, so the divider drawn below it starts
                // beneath where the icon sits.
                if (showDivider) {
                    Box(
                        modifier = Modifier.size(
                            width = with(LocalDensity.current) { iconSize.width.toDp() },
                            height = with(LocalDensity.current) { iconSize.height.toDp() }
                        )
                    )
                    Divider(modifier = modifier.padding(top = 6.dp, bottom = 3.dp))
                }
            }
            // Weight 1 gives the label and subtext all the width left after the spacing column.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                IconTextLabel(
                    text = text,
                    style = style,
                    icon = icon,
                    spacing = spacing,
                    textColor = textColor,
                    iconSize = iconSize,
                    index = index,
                    iconColor = iconColor
                )
                // The second line appears only when secondText is not null. It uses subtextColor,
                // which defaults to the theme's error colour.
                secondText?.let {
                    Text(
                        text = secondText,
                        color = subtextColor,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // spacerHidden defaults to true, so the 14 dp bottom gap appears only when a
                // caller passes false.
                if(!spacerHidden) {
                    SpacerWithSize(height = 14.dp)
                }
            }
        }
    }
}

/**
 * Draws the text and paints the icon, and sometimes a connector line, behind it. Drawing uses
 * positions captured from the text layout.
 */
@Composable
fun IconTextLabel(
    modifier : Modifier = Modifier,
    text : String,
    style : TextStyle,
    icon : ImageVector,
    spacing : IconTextSpacing,
    textColor : Color,
    iconSize: Size,
    index: Int,
    iconColor: Color
) {
    // The remembered painter lets the same vector be drawn on each draw pass without rebuilding
    // it.
    val painter = rememberVectorPainter(
        image = icon
    )

    // Positions taken from the text layout and read when drawing
    var iconLeftX = 0f
    var iconTopY = 0f
    // These plain locals are written in onTextLayout and read in drawBehind, which runs after
    // layout in the same frame. Writing them does not trigger recomposition. iconRightX stays 0
    // when index is 0, and the draw step checks it for being above 0 to decide whether to draw the
    // connector line.
    var iconRightX = 0f

    val density = LocalDensity.current

    // Each spacing entry yields its own width in pixels plus a fixed text offset of 16, 24 or 28
    // dp. The when has no else branch, so a new spacing entry needs a branch here.
    val (spaceOffset, textOffset) = with(density) {
        when(spacing) {
            IconTextSpacing.Small -> {
                Pair(spacing.value.toPx(), 16.dp.toPx())
            }
            IconTextSpacing.Medium -> {
                Pair(spacing.value.toPx(), 24.dp.toPx())
            }
            IconTextSpacing.Large -> {
                Pair(spacing.value.toPx(), 28.dp.toPx())
            }
        }
    }

    // For example, spaceOffset 48 px, icon width 24 px and textOffset 32 px give 48 − (12 + 32) =
    // 4 px, added to the first line's left edge to find the line's x.
    val verticalLineOffset = with(density) { (spaceOffset - (iconSize.width / 2 + textOffset)).toDp().toPx() }

    Text(
        text = text,
        modifier = modifier.drawBehind {
            // Icon in the left column, centred on the line offset and on the first text line
            val lineX = iconLeftX + verticalLineOffset
            // Subtracting half the icon size centres it on that point. With iconTopY 20 px and a
            // 24 px tall icon, the icon's top lands at 8 px.
            translate(left = lineX - iconSize.width / 2, top = iconTopY - iconSize.height / 2) {
                with(painter) {
                    draw(size = iconSize)
                }
            }
            // The line runs from the top of the text (y = 0) down to the icon's top edge, in
            // iconColor.
            if (iconRightX > 0f) {
                // Items after the first join the line from above
                drawLine(
                    color = iconColor,
                    start = Offset(lineX, 0f),
                    end = Offset(lineX, iconTopY - iconSize.height / 2)
                )
            }
        },
        color = textColor,
        style = style,
        onTextLayout = { layout ->
            iconTopY = (layout.getLineTop(0) + layout.getLineBottom(0)) / 2
            if (index != 0) {
                // The first line's right edge is stored only for items after the first, so any
                // positive value there enables the connector line.
                iconRightX = layout.getLineRight(0)
            }
            iconLeftX = layout.getLineLeft(0)
        }
    )
}

/**
 * This extension is composable because it reads LocalDensity, so it can only be called during
 * composition. For example, 24f at density 2.75 returns 66f.
 */
@Composable
fun Float.dpToPx(): Float {
    return LocalDensity.current.run { this@dpToPx.dp.toPx() }
}
