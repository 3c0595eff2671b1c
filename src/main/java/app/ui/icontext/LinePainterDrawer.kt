/*
 * Draws a tinted vector icon at full alpha to the left of a line and centres it vertically on that
 * line. The line's left, top and bottom are read from Ref.FloatRef holders on each call, so values
 * written after the lambda is built are used. The icon's right edge lands offsetY pixels left of
 * lineLeft.
 */
package app.ui.icontext

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.VectorPainter

import kotlin.jvm.internal.Ref

private fun linePainterDrawer(
    painter: VectorPainter,
    lineLeft: Ref.FloatRef,
    size: Size,
    offsetY: Float,
    lineTop: Ref.FloatRef,
    lineBottom: Ref.FloatRef,
    tint: Color,
) = object : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val dx = lineLeft.element - size.width - offsetY
        // The midpoint of the line minus half the icon height. For example, top 10, bottom 30 and
        // height 12 give 20 - 6 = 14.
        val centerY = (lineTop.element + (lineBottom.element - lineTop.element) / 2f) -
            size.height / 2f
        scope.drawContext.transform.translate(dx, centerY)
        try {
            with(painter) {
                scope.draw(
                    size,
                    1.0f,
                    ColorFilter.tint(tint),
                )
            }
        } finally {
            // Sits in finally so the shift is undone even if drawing throws.
            scope.drawContext.transform.translate(-dx, -centerY)
        }
    }
}
