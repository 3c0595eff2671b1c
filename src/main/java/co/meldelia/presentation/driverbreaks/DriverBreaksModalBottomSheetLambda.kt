/*
 * Holds a private composable that shows the break sheet with a fresh sheet state, no-op callbacks
 * and a fixed start time string.
 */
package co.meldelia.presentation.driverbreaks

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
private val driverBreaksModalBottomSheetLambda: @Composable () -> Unit = {
    DriverBreaksModalBottomSheet(
        rememberModalBottomSheetState(false),
        "12:58 change time",
        {},
        {},
        tags = DriverBreakModalTestTags()
    )
}
