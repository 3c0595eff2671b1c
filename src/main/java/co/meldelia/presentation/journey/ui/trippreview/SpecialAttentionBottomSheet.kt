/*
 * Shows the special attention screen in a modal bottom sheet with the light theme forced, driven
 * by the caller's expanded flag. The sheet is composed only while expanded is true, and an effect
 * shows or hides its state when the flag changes. Dismissing the sheet or closing it from inside
 * the screen both call onDismiss. The caller has to set expanded to false in response, or the
 * sheet stays composed.
 */
package co.meldelia.presentation.journey.ui.trippreview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.specialattention.SpecialAttentionScreen

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpecialAttentionBottomSheet(
    expanded: Boolean,
    onDismiss: () -> Unit
) {
    applyTheme(darkTheme = false) {
        // Skipping the partially expanded state makes the sheet open straight to full height.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        // Reruns on every change of expanded and animates the sheet state to match the flag.
        LaunchedEffect(expanded) {
            if (expanded) {
                sheetState.show()
            } else {
                sheetState.hide()
            }
        }
        if (expanded) {
            ModalBottomSheet(
                onDismissRequest = { onDismiss() },
                modifier = Modifier.statusBarsPadding(),
                sheetState = sheetState,
                containerColor = MaterialTheme.colorScheme.background,
                tonalElevation = 0.dp,
                scrimColor = MaterialTheme.colorScheme.scrim,
                dragHandle = {}
            ) {
                Column {
                    SpecialAttentionScreen(onDismiss = { onDismiss() })
                }
            }
        }

    }
}
