/*
 * Shows driver-break UI for the current view effect. A break effect opens a modal bottom sheet
 * starting from the break's creation time, and an error effect shows a toast. Any other effect
 * shows nothing. Ending the break from the sheet forwards the action to `callback`.
 */
package co.meldelia.presentation.journey.ui.driverbreaks

import android.widget.Toast
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import co.meldelia.core.extenstions.formatTimestamp
import co.meldelia.presentation.account.ActionClickHandler
import co.meldelia.presentation.driverbreaks.DriverBreaksModalBottomSheet
import co.meldelia.presentation.driverbreaks.mvi.DriverBreakViewEffects
import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DriverBreaksContent(
    driverBreakViewEffects: DriverBreakViewEffects,
    callback: (DriverTopMenuViewActions) -> Unit
) {
    // The sheet state is remembered across recompositions and skips the partially expanded step,
    // opening straight to full height.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    when (driverBreakViewEffects) {
        is DriverBreakViewEffects.DisplayDriverBreakBottomSheet -> {
            DriverBreaksModalBottomSheet(
                bottomSheetState = state,
                initialBreakTime = formatTimestamp(driverBreakViewEffects.driverBreak.creationDate),
                onDismissBottomSheet = {},
                endDriverBreakClicked = remember(callback) { ActionClickHandler(2) { callback(it as DriverTopMenuViewActions) } }
            )
        }

        is DriverBreakViewEffects.Error -> {
            Toast.makeText(LocalContext.current, driverBreakViewEffects.error, Toast.LENGTH_LONG).show()
        }

        else -> {}
    }
}
