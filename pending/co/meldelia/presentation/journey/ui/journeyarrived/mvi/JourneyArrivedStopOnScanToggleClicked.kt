package co.meldelia.presentation.journey.ui.journeyarrived.mvi

import co.meldelia.presentation.journey.ui.journeyarrived.mvi.JourneyArrivedStopViewModel.ScannerMode
import co.meldelia.core.datastore.ScannerMode as DatastoreScannerMode

internal suspend fun JourneyArrivedStopViewModel.onScanToggleClicked(mode: ScannerMode) {
    when (mode) {
        is ScannerMode.NFC -> {
            // The screen mode is set before the preference is saved, so the UI switches without
            // waiting on storage.
            scannerModeState.value = ScannerMode.NFC
            preferenceAccessor.saveScannerMode(DatastoreScannerMode.NFC)
        }

        is ScannerMode.QR -> {
            scannerModeState.value = ScannerMode.QR
            // QR is stored as the datastore's Scanner value.
            preferenceAccessor.saveScannerMode(DatastoreScannerMode.Scanner)
        }

        is ScannerMode.List -> {
            scannerModeState.value = ScannerMode.List
            preferenceAccessor.saveScannerMode(DatastoreScannerMode.List)
        }
    }
}
