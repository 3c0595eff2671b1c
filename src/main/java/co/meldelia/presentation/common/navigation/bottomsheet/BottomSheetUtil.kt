/*
 * Builds a Material bottom-sheet navigator backed by a modal sheet state that starts hidden,
 * animates with a default spring and skips the half-expanded stop.
 */
package co.meldelia.presentation.common.navigation.bottomsheet

import androidx.compose.animation.core.SpringSpec
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberBottomSheetNavigator(): BottomSheetNavigator {
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        animationSpec = SpringSpec(),
        skipHalfExpanded = true,
    )
    // Keyed on sheetState, so a new navigator is built only when that state object changes.
    return remember(sheetState) {
        BottomSheetNavigator(sheetState = sheetState)
    }
}
