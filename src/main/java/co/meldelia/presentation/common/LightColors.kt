/*
 * Holds the light-theme palette, laid out like DarkColors with raw swatches and then role names
 * that mostly alias them. DriverColorsKt returns these values when the system is not in dark mode.
 */
package co.meldelia.presentation.common

import androidx.compose.ui.graphics.Color

object LightColors {
    val errorContainer = Color(0xFFFFC8C5)
    val successContainer = Color(0xFFC0F3B8)
    val errorBackground = Color(0xFFFFEBEA)
    /**
     * The same names as in DarkColors do not always mean the same values: grey900 and grey50
     * differ between the two objects, while grey800, grey600, grey400 and grey200 match.
     */
    val grey900 = Color(0xFF27212E)
    val grey800 = Color(0xFF3D3743)
    val grey600 = Color(0xFF68646D)
    val grey400 = Color(0xFF9E9BA1)
    val grey200 = Color(0xFFD4D3D5)
    val grey100 = Color(0xFFE8E7EB)
    val grey50 = Color(0xFFF5F4F6)
    val white = Color(0xFFFFFFFF)
    val scrim = Color(0x80171120)
    val purple = Color(0xFF7964FF)
    val purpleLight = Color(0xFFF2F0FF)
    val purpleContainer = Color(0xFFE4E0FF)
    val selectedBackground = Color(0xFFE4E0FF)
    val red = Color(0xFFDF1634)
    val redMedium = Color(0xFFF6A0AB)
    val redContainer = Color(0xFFFDE6E9)
    val green = Color(0xFF118744)
    val orange = Color(0xFFE86F00)
    val orangeContainer = Color(0xFFFEF1E4)
    val lilac = Color(0xFFE2CCFA)
    val pink = Color(0xFFF8C4E7)
    val yellow = Color(0xFFFBE19E)
    val teal = Color(0xFFB4E9E5)
    val blue = Color(0xFFADDBF5)
    val periwinkle = Color(0xFFBCCFFB)
    val mint = Color(0xFFAEE5C6)
    val rose = Color(0xFFF9B7C0)
    /**
     * surface is its own literal rather than an alias of white, so it holds the same color but
     * would not follow a change to white.
     */
    val surface = Color(0xFFFFFFFF)
    val primary = purple
    val onPrimary = white
    val secondary = purpleContainer
    val onSurface = grey900
    val error = red
    val neutralGrey = grey200
    /**
     * peachTint is the only new literal in this alias block; every other name here reuses a swatch
     * above.
     */
    val peachTint = Color(0xFFFDE3CF)
    val mintAccentLight = mint
    val greyTint = grey100
    val lavender = lilac
    val blueGrey = periwinkle
    val mintAccent = teal
    val graphite = grey200
    val slate = blue
    val redAccent = rose
    val pinkAccent = pink
    val cyanAccent = teal
    val bottomSheetBackground = white
    val iconBackground = orangeContainer
}
