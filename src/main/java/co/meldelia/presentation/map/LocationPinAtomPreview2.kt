/*
 * Previews an unselected pin showing a two-digit number, 99.
 */
package co.meldelia.presentation.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview()
@Composable
fun LocationPinAtomPreview2() {
    LocationPin(pinType = 99, selected = false)
}
