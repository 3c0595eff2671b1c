/*
 * Holds the dark-theme palette as one object, with raw swatches first and then role names that
 * reuse them. The ColorScheme getters in DriverColorsKt read these values when the system is in
 * dark mode.
 */
package co.meldelia.presentation.common

import androidx.compose.ui.graphics.Color

object DarkColors {
    val white = Color(0xFFFFFFFF)
    val grey50 = Color(0xFFF4F3F5)
    val grey200 = Color(0xFFD4D3D5)
    val grey400 = Color(0xFF9E9BA1)
    val grey600 = Color(0xFF68646D)
    val grey700 = Color(0xFF524D58)
    val grey800 = Color(0xFF3D3743)
    val grey900 = Color(0xFF322C39)
    /**
     * The alpha byte 0x80 makes the scrim about half transparent over the content beneath it, and
     * LightColors.scrim holds the same value.
     */
    val scrim = Color(0x80171120)
    val purple = Color(0xFFAFA2FF)
    val purpleContainer = Color(0xFF6055A4)
    val purpleDark = Color(0xFF4E466C)
    val selectedBackground = Color(0xFF4E466C)
    val red = Color(0xFFF96C7A)
    val redDark = Color(0xFF772331)
    val redContainer = Color(0xFF772331)
    val green = Color(0xFF6ABD8E)
    val orange = Color(0xFFF7A85F)
    val orangeContainer = Color(0xFF733D0D)
    val lilac = Color(0xFF62477D)
    val pink = Color(0xFF8D4373)
    val yellow = Color(0xFF8D690D)
    val teal = Color(0xFF035A55)
    val blue = Color(0xFF025483)
    val periwinkle = Color(0xFF1F3E83)
    val mint = Color(0xFF0E4D29)
    val rose = Color(0xFF8F1428)
    val errorContainer = Color(0xFF740500)
    val successContainer = Color(0xFF0D5D00)
    val errorBackground = Color(0xFFFFEBEA)
    /**
     * From here on each value is an alias of a swatch above, so changing a swatch changes every
     * alias that names it. An alias name may not match its swatch's hue, as with deepSlate taking
     * orangeContainer.
     */
    val surface = grey900
    val primary = purple
    val secondary = purpleContainer
    val onSurface = white
    val error = red
    val neutralLight = grey600
    val deepSlate = orangeContainer
    val slateBlueDark = mint
    val blackDeep = grey800
    val lavenderDark = lilac
    val mintDark = periwinkle
    val blueDark = teal
    val blueDarkAccent = grey700
    val greenDark = blue
    val peachDark = rose
    val greyDark = grey800
    val greyDarkAlt = grey700
    val cyanLight = teal
    val bottomSheetBackground = grey900
    val iconBackground = orangeContainer
}
