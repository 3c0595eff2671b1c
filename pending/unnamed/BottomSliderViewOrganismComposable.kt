/*
 * Captures every argument of one BottomSliderViewOrganism call so that call can be run again later
 * as a (Composer, Int) -> Unit. Each invocation forwards the stored values unchanged, together
 * with the composer it is handed, and passes changedFlags on as key2.
 */
package unnamed

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
class BottomSliderViewOrganismComposable(
    private val modifier: Modifier?,
    private val scaffoldState: BottomSheetScaffoldState,
    private val title: String?,
    private val sheetContent: Function4<*, *, *, *, *>?,
    private val content: Function2<*, *, *>?,
    private val isExpanded: Boolean,
    private val isDraggable: Boolean,
    private val isVisible: Boolean,
    private val mainButtonTestTag: String,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The second parameter p2 is never read. key1 is built from the stored changed with its
        // lowest bit forced on (changed or 1) before it goes to RecomposeScopeImplKt.a, so a
        // stored 6 is passed as 7 and a stored 7 stays 7.
        BottomSliderViewOrganism(
            modifier = modifier,
            scaffoldState = scaffoldState,
            title = title,
            sheetContent = sheetContent,
            content = content,
            isExpanded = isExpanded,
            isDraggable = isDraggable,
            isVisible = isVisible,
            mainButtonTestTag = mainButtonTestTag,
            onClick = onClick,
            composer = p1,
            key1 = RecomposeScopeImplKt.a(changed or 1),
            key2 = changedFlags
        )
    }
}
