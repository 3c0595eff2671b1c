/*
 * Holds two modifiers: one swallows vertical pointer movement before children see it, the other
 * shrinks the height available to content by a fixed amount.
 */
package co.meldelia.presentation.common.view

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp

import kotlin.math.abs

/**
 * Keyed on Unit, so the input loop is never restarted on recomposition.
 */
fun Modifier.verticalScrollDisabled(): Modifier = pointerInput(Unit) {
    awaitPointerEventScope {
        while (true) {
            // The Initial pass reaches this node before its children, so consuming here keeps
            // child scrollables from reacting.
            val event = awaitPointerEvent(pass = PointerEventPass.Initial)
            event.changes.forEach { pointerInputChange ->
                if (abs(pointerInputChange.positionChange().y) > 0f) {
                    pointerInputChange.consume()
                }
            }
        }
    }
}

/**
 * Measures the content with the available height less heightDelta (never below zero).
 */
fun Modifier.resizeHeightDelta(heightDelta: Dp): Modifier = layout { measurable, constraints ->
    val maxHeight = if (constraints.hasBoundedHeight) {
        (constraints.maxHeight - heightDelta.roundToPx()).coerceAtLeast(0)
    } else {
        // Unbounded height has nothing to subtract from, so it is passed on unchanged.
        constraints.maxHeight
    }
    // minHeight is lowered to fit: with maxHeight 800 and a 120 px delta, a minHeight of 800
    // becomes 680.
    val placeable = measurable.measure(
        constraints.copy(minHeight = minOf(constraints.minHeight, maxHeight), maxHeight = maxHeight)
    )
    layout(placeable.width, placeable.height) { placeable.place(0, 0) }
}
