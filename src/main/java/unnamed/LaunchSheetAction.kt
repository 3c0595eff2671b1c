/*
 * A no-argument action that expands scaffoldState's bottom sheet. Because expand() suspends, it is
 * started in a coroutine on coroutineScope, and invoke returns without waiting for it to finish.
 */
package unnamed

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class LaunchSheetAction(private val coroutineScope : CoroutineScope,private val scaffoldState : BottomSheetScaffoldState) :() -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            scaffoldState.bottomSheetState.expand()
        }
    }
}
