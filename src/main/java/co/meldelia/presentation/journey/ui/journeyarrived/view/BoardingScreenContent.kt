/*
 * Chooses the boarding screen body from the scanner mode passed in: a hosted fragment for QR, or a
 * Compose screen for List and NFC.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.JourneyArrivedStopViewModel.ScannerMode
import co.meldelia.presentation.journey.ui.passengerlist.PassengerListScreen
import co.meldelia.presentation.qrcode.ScannerFragment

internal val boardingScreenContent: @Composable (ScannerMode) -> Unit
    get() =
        { mode ->

            when (mode) {
                // The QR scanner is a Fragment, so AndroidFragment hosts it inside Compose and
                // fills the available space.
                ScannerMode.QR -> AndroidFragment(
                    clazz = ScannerFragment::class.java,
                    modifier = Modifier.Companion.fillMaxSize(),
                )
                ScannerMode.List -> PassengerListScreen()
                ScannerMode.NFC -> NFCScanningScreen()

            }
        }
