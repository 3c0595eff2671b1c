/*
 * Exposes top-level theme constants as aliases of palette colors and text styles, so several names
 * point at one value: Primary, AccentBlue, IndicatorColor and ButtonColor are all
 * LightColors.purple.
 */
package co.meldelia.presentation.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Colors and text styles of the Material 2 theme (MeldeliaTheme) and the older journey screens,
// taken from the app palette (LightColors) and text styles (FontsKt).
val Primary = LightColors.purple
val PrimaryVariant = deepPurple
val Secondary = LightColors.purpleContainer
val Background = LightColors.white
val Accent = LightColors.green
val AccentBlue = LightColors.purple
val FillGrey = LightColors.grey100
val TextColor = LightColors.grey900
val TimerColor = LightColors.grey600
val IndicatorColor = LightColors.purple
val ButtonColor = LightColors.purple

/**
 * Only the default font family is set, so every Material 2 text style keeps its default size and
 * weight but uses avenirFamily.
 */
val Typography = Typography(defaultFontFamily = avenirFamily)

/**
 * Small and large corners round at 4 dp and medium at 16 dp, so medium-sized components round four
 * times as much.
 */
val Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(16.dp),
    large = RoundedCornerShape(4.dp)
)

val TitleTextStyle: TextStyle = titleTextStyle
val LabelTextStyle: TextStyle = labelSmallStyle
val ItemTextStyle: TextStyle = bodyMediumStyle
val stopNameStyle: TextStyle = headlineMediumStyle
/**
 * The only style built here rather than aliased: bold avenirFamily at 34 sp, which scales with the
 * user's font size setting.
 */
val timerStyle: TextStyle = TextStyle(fontFamily = avenirFamily, fontWeight = FontWeight.Bold, fontSize = 34.sp)
val leaveAtStyle: TextStyle = bodyRegularStyle
