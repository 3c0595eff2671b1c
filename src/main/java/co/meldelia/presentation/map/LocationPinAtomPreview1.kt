/*
 * Previews a selected pin showing the number 1.
 */
package co.meldelia.presentation.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview()
@Composable
fun LocationPinAtomPreview1() {
    LocationPin(pinType = 1)
}
