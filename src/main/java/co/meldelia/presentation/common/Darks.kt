/*
 * Holds four colour constants in a companion object; both grey values match those in Lights.
 */
package co.meldelia.presentation.common

import androidx.compose.ui.graphics.Color

class Darks {
    companion object {
        val LightGreen80 = Color(0xFFF2F2F3)
        val LightGreenBg80 = Color(0xFFA8AAAC)
        val grey5_80 = Color(0xFF92979C)
        val grey7_80 = Color(0xFFBFBFC4)
    }
}
