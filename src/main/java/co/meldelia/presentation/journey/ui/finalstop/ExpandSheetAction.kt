/*
 * Turns expanding a bottom sheet into a plain () -> Unit callback, so it can be passed wherever a
 * no-argument action is expected.
 */
package co.meldelia.presentation.journey.ui.finalstop

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class ExpandSheetAction(
    private val coroutineScope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState
) : () -> Unit {

    override fun invoke() {
        // expand() is a suspending call, so it has to run in a coroutine; launching lets invoke
        // return at once.
        coroutineScope.launch { scaffoldState.bottomSheetState.expand() }
    }
}
