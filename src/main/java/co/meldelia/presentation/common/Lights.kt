/*
 * Holds four colour constants in a companion object; LightGreen40 reuses Accent instead of its own
 * literal.
 */
package co.meldelia.presentation.common

import androidx.compose.ui.graphics.Color

class Lights() {
    companion object{
        val LightGreen40 = Accent
        val LightGreenBg40 = Color(0xFF6E7175)
        val grey5_40 = Color(0xFF92979C)
        val grey7_40 = Color(0xFFBFBFC4)
    }
}
