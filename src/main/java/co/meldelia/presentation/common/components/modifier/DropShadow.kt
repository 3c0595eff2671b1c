/*
 * Adds a modifier that paints a soft shadow behind a composable's content. The blur radius and the
 * downward offset are given in dp and converted to pixels when drawing. The blur comes from a
 * framework mask filter applied to a Compose paint.
 */
package co.meldelia.presentation.common.components.modifier

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.unit.dp

fun Modifier.dropShadow(
    shape: Shape = RectangleShape,
    color: Color = Color.Black.copy(alpha = 0.15f),
    blur: Float = 8f,
    offsetY: Float = 4f,
  ): Modifier =
    this.drawBehind {
      // The shape's outline, filled with a blurred paint and shifted down by offsetY
      val outline = shape.createOutline(size, layoutDirection, this)
      // A new paint is made on every draw, carrying the shadow colour (by default black at 15%
      // alpha).
      val paint = Paint()
      paint.color = color
      // The blur is treated as dp. The default 8 becomes 16 px at density 2.
      val blurPx = blur.dp.toPx()
      // With a zero or negative blur, no mask filter is set, so the shape is filled with hard
      // edges.
      if (blurPx > 0f) {
        paint.asFrameworkPaint().maskFilter = BlurMaskFilter(blurPx, BlurMaskFilter.Blur.NORMAL)
      }
      // The save and restore pair limits the translation to this shadow, so later drawing in the
      // same scope is not shifted.
      drawIntoCanvas { canvas ->
        canvas.save()
        // Only a vertical shift is applied. The default 4 dp moves the shadow 8 px down at density
        // 2.
        canvas.translate(0f, offsetY.dp.toPx())
        canvas.drawOutline(outline, paint)
        canvas.restore()
      }
    }
