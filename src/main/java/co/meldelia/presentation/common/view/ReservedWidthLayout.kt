package co.meldelia.presentation.common.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

internal class ReservedWidthLayout(private val fraction: Dp) : (MeasureScope, Measurable, Constraints) -> MeasureResult {

    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // The Dp value is converted to pixels and truncated. For example, 48.dp at density 2.5
        // gives 120 px.
        val reserved = with(scope) { fraction.toPx() }.toInt()
        // Shrinks the available height by the reserved amount, never below zero
        val maxHeight = (constraints.maxHeight - reserved).coerceAtLeast(0)
        // maxHeight shrinks, and minHeight is lowered to it if needed. With maxHeight 800 and 120
        // reserved, the child may be at most 680 px tall.
        val placeable = measurable.measure(
            constraints.copy(minHeight = constraints.minHeight.coerceAtMost(maxHeight), maxHeight = maxHeight)
        )
        return scope.layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }
}
