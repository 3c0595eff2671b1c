/*
 * Exposes NfcInfo as a reusable composable lambda object, usable wherever a @Composable () -> Unit
 * is expected.
 */
package co.meldelia.presentation.journey.ui

import androidx.compose.runtime.Composable
import co.meldelia.presentation.journey.ui.trippreview.NfcInfo

object JourneyPreviewLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NfcInfo()
    }
}
