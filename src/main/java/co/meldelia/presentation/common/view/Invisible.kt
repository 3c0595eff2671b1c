/*
 * Layout modifier that measures its content and reports that size but never places it, so the
 * space stays taken while nothing is drawn.
 */
package co.meldelia.presentation.common.view

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

private class Invisible : LayoutModifier {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // Reporting the measured size keeps the surrounding layout the same as when the content is
        // visible.
        return layout(placeable.width, placeable.height) {
            // Intentionally not placed, since we want component not visible
        }
    }
}
