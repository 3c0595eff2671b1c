package co.meldelia.presentation.nfc.ui

import androidx.compose.runtime.Composable
import unnamed.PrimaryButton

/**
 * Renders the [NfcFlowState.Idle] state: static content in the first slot
 * and a primary button in the second slot.
 *
 * Stateless: the only input is the handler that receives the click and
 * moves the flow to the next state.
 */
@Composable
internal fun IdleView(onStart: (NfcFlowState) -> Unit) {
    // The button always passes NfcFlowState.Scanning, so this view can only move the flow from
    // Idle to Scanning.
    DualSlotColumn(
        firstSlot = idleViewContent,
        secondSlot = {
            PrimaryButton(
                text = "Start scanning",
                onClick = { onStart(NfcFlowState.Scanning) },
                testTag = "testtag",
            )
        },
    )
}
