/*
 * Wraps a mode-toggle callback as a no-argument action that sends the mode after the current one.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.view

import co.meldelia.presentation.journey.ui.journeyarrived.mvi.JourneyArrivedStopViewModel

class ScannerToggleAction(
    private val onToggleScan: (JourneyArrivedStopViewModel.ScannerMode) -> Unit,
    private val scannerMode: JourneyArrivedStopViewModel.ScannerMode,
    private val id: Int
) : () -> Unit {
    /**
     * scannerMode is fixed at construction, so repeated calls on one instance keep sending the
     * same next mode.
     */
    override fun invoke() {
        // Example order: NFC -> QR -> NFC...
        val nextMode = if (scannerMode is JourneyArrivedStopViewModel.ScannerMode.QR) JourneyArrivedStopViewModel.ScannerMode.NFC else JourneyArrivedStopViewModel.ScannerMode.QR
        onToggleScan(nextMode)
    }
}
