/*
 * Suspending toggle for a bottom sheet scaffold: from PartiallyExpanded it expands the sheet; from
 * any other value it animates back to partial expansion.
 */
package unnamed

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun BottomSheetScaffoldState.toggleSheet() {
    if (this.bottomSheetState.currentValue == SheetValue.PartiallyExpanded) {
        this.bottomSheetState.expand()
    } else {
        this.bottomSheetState.partialExpand()
    }
}
