/*
 * Gives the special attention bottom sheet its drag handle by delegating to the shared DragHandle.
 */
package co.meldelia.presentation.journey.ui.trippreview

import androidx.compose.runtime.Composable

import co.meldelia.presentation.common.components.bottomsheet.DragHandle

@Composable
fun SpecialAttentionBottomSheetDragHandle() {
    DragHandle()
}
