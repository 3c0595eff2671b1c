/*
 * Draws a filled shadow of a Shape, blurred when the radius is positive, as a function object that
 * is handed a DrawScope. Each call converts the Dp settings to pixels with the scope's density and
 * builds the shape's outline at the enlarged size. It then paints that outline on the underlying
 * canvas, shifted by the x and y offsets. The canvas state is saved before the shift and restored
 * after it, so the caller's later drawing is not moved.
 */
package app.ui.draw

import android.graphics.BlurMaskFilter
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

internal class ShapeShadowDrawer(
    private val spread: Dp,
    private val shape: Shape,
    private val color: Color,
    private val blurRadius: Dp,
    private val offsetX: Dp,
    private val offsetY: Dp,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        // Spread is added to each dimension while the origin stays put. For example, a 100x40 px
        // area with an 8 px spread gives a 108x48 outline that starts at the same top-left corner.
        val spreadPx = scope.size.copy(
            width = scope.size.width + with(scope) { spread.toPx() },
            height = scope.size.height + with(scope) { spread.toPx() }
        )
        val outline = shape.createOutline(
            size = spreadPx,
            layoutDirection = scope.layoutDirection,
            density = scope,
        )
        val paint = Paint().also { it.color = color }
        // BlurMaskFilter needs a positive radius, so a zero or negative blur leaves a hard-edged
        // fill.
        if (with(scope) { blurRadius.toPx() } > 0f) {
            paint.asFrameworkPaint().setMaskFilter(
                BlurMaskFilter(
                    with(scope) { blurRadius.toPx() },
                    BlurMaskFilter.Blur.NORMAL,
                )
            )
        }
        scope.drawContext.canvas.apply {
            save()
            translate(
                dx = with(scope) { offsetX.toPx() },
                dy = with(scope) { offsetY.toPx() },
            )
            when (outline) {
                is Outline.Rectangle -> drawRect(rect = outline.rect, paint = paint)
                is Outline.Rounded -> {
                    // Outline.Rounded keeps roundRectPath internal: it is this path, built only
                    // when the corners differ.
                    val path = if (outline.roundRect.isSimple) null
                        else Path().apply { addRoundRect(outline.roundRect) }
                    if (path != null) {
                        drawPath(path = path, paint = paint)
                    } else {
                        // isSimple means all four corners share one radius, so the bottom-left
                        // radius stands for each of them.
                        outline.roundRect.let {
                            drawRoundRect(
                                left = it.left,
                                top = it.top,
                                right = it.right,
                                bottom = it.bottom,
                                radiusX = it.bottomLeftCornerRadius.x,
                                radiusY = it.bottomLeftCornerRadius.y,
                                paint = paint,
                            )
                        }
                    }
                }
                is Outline.Generic -> drawPath(path = outline.path, paint = paint)
            }
            restore()
        }
    }
}
