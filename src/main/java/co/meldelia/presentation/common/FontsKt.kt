/*
 * Defines the Compose type scale: four FontFamily objects that map font weights to bundled font
 * resources, TextStyle values built on those families, and a Material Typography. That Typography
 * places some of the styles in its h1, h2, h3, body1 and body2 slots. A style picks its font face
 * by looking up its fontWeight in its family, so a weight missing from a family's list has no
 * dedicated file. Styles without a fontFamily do not fix a face themselves.
 */
package co.meldelia.presentation.common

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import co.meldelia.driversapp.R

/**
 * Normal, SemiBold and Light all point to avenir_medium, so only Bold switches to a different
 * file, and styles on this family at those three weights use the same font file.
 */
val avenirFamily: FontFamily = FontFamily(
    listOf(
        Font(R.font.avenir_medium), // Normal, weight 400,
        Font(R.font.avenir_medium, FontWeight.SemiBold), // SemiBold, weight 600,
        Font(R.font.avenir_heavy, FontWeight.Bold), // Bold, weight 700,
        Font(R.font.avenir_medium, FontWeight.Light), // Light, weight 300,
    )
)

val interFamily: FontFamily = FontFamily(
    listOf(
        Font(R.font.inter_regular), // Normal, weight 400,
        Font(R.font.inter_semi_bold, FontWeight.SemiBold), // SemiBold, weight 600,
        Font(R.font.inter_bold, FontWeight.Bold), // Bold, weight 700,
        Font(R.font.inter_light, FontWeight.Light), // Light, weight 300,
    )
)

val brSonomaFamily: FontFamily = FontFamily(
    listOf(
        Font(R.font.br_sonoma_regular), // Normal, weight 400,
        Font(R.font.br_sonoma_semibold, FontWeight.SemiBold), // SemiBold, weight 600,
        Font(R.font.br_sonoma_boldf, FontWeight.Bold), // Bold, weight 700,
        Font(R.font.br_sonoma_light, FontWeight.Light), // Light, weight 300,
    )
)

/**
 * Unlike the other three families, this one registers a Medium (500) face and no SemiBold.
 */
val robotoFamily: FontFamily = FontFamily(
    listOf(
        Font(R.font.roboto_bold, FontWeight.Bold), // Bold, weight 700,
        Font(R.font.roboto_light, FontWeight.Light), // Light, weight 300,
        Font(R.font.roboto_medium, FontWeight.Medium), // Medium, weight 500,
        Font(R.font.roboto_regular), // Normal, weight 400,
    )
)

val headlineMediumStyle = // main heading bold
    TextStyle(
        fontFamily = avenirFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 28.sp,
        lineHeight = 34.sp
    )

/**
 * Used by materialTypography, as both h1 and h3, and by Typography.meldeliaTitleLarge.
 */
internal val titleLargeStyle = TextStyle(
    fontFamily = brSonomaFamily,
    fontWeight = FontWeight.Bold,
    fontSize = 26.sp,
    lineHeight = 24.sp,
    letterSpacing = 0.3.sp
)

private val mainHeadingStyle = TextStyle(
    fontFamily = brSonomaFamily,
    fontWeight = FontWeight.SemiBold,
    fontSize = 22.sp,
    lineHeight = 30.sp
)

internal val subtitleStyle = TextStyle(
    fontFamily = avenirFamily,
    fontWeight = FontWeight.Bold,
    fontSize = 18.sp,
    lineHeight = 26.sp
)

val bodyRegularStyle = // b2 regular
    TextStyle(
        fontFamily = interFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        lineHeight = 20.sp,
    )

val bodyMediumStyle = TextStyle(
    fontFamily = interFamily,
    fontWeight = FontWeight.SemiBold,
    fontSize = 15.sp,
    lineHeight = 20.sp
)

/**
 * Sets no fontFamily, so unlike the styles on the named families it does not pick an avenir, inter
 * or brSonoma face.
 */
private val bodyTextStyle = TextStyle(
    fontWeight = FontWeight.Normal,
    fontSize = 14.sp,
    lineHeight = 24.sp
)

private val bodyLargeTextStyle = TextStyle(
    fontWeight = FontWeight.Normal,
    fontSize = 16.sp,
    lineHeight = 24.sp
)

val headlineLargeStyle = // main heading
    TextStyle(
        fontFamily = brSonomaFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 22.sp,
        lineHeight = 30.sp
    )

/**
 * Like bodyTextStyle it has no fontFamily, so only weight, size and line height are fixed.
 */
val labelSmallStyle = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 13.sp,
    lineHeight = 18.sp
)

// Define Typography
internal val materialTypography = Typography(
    h1 = titleLargeStyle,
    h2 = subtitleStyle,
    h3 = titleLargeStyle,
    body1 = bodyTextStyle,
    body2 = bodyLargeTextStyle,
)

internal val titleMediumSemiBoldStyle = TextStyle(
    fontFamily = avenirFamily,
    fontWeight = FontWeight.SemiBold,
    fontSize = 16.sp,
    lineHeight = 24.sp,
)

val titleMediumStyle = // d3 regular
    TextStyle(
        fontFamily = avenirFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
    )

/**
 * textAlign is part of the style, so any Text given this style centers its lines without setting
 * alignment itself.
 */
val headlineCenteredStyle = TextStyle(
    fontFamily = avenirFamily,
    fontWeight = FontWeight.Bold,
    fontSize = 24.sp,
    lineHeight = 34.sp,
    textAlign = TextAlign.Center
)

val displayLargeStyle = TextStyle(
    fontFamily = interFamily,
    fontWeight = FontWeight.Normal,
    fontSize = 56.sp,
    lineHeight = 72.sp,
    textAlign = TextAlign.Center
)

/**
 * Both aliases refer to the existing style objects, so changing titleMediumSemiBoldStyle or
 * bodyRegularStyle also changes them.
 */
val titleTextStyle: TextStyle = titleMediumSemiBoldStyle

val descriptionTextStyle: TextStyle = bodyRegularStyle
