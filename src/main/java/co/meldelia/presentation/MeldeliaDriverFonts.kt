/*
 * Defines text styles as extension functions on Material 3 Typography. None reads its receiver, so
 * each returns the same fixed style whatever Typography it is called on, as a new TextStyle on
 * every call. Titles and the headline use brSonomaFamily, body and caption styles interFamily, and
 * subtitle robotoFamily.
 */
package co.meldelia.presentation

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.sp
import co.meldelia.presentation.common.brSonomaFamily
import co.meldelia.presentation.common.interFamily
import co.meldelia.presentation.common.robotoFamily

/**
 * The only style with negative letter spacing; it and titleMedium alone set a baseline shift, a
 * negative one like BaselineShift.Subscript.
 */
fun Typography.titleLarge(): TextStyle = TextStyle(
    fontFamily = brSonomaFamily,
    fontSize = 24.sp,
    lineHeight = 30.sp,
    letterSpacing = (-0.2).sp,
    baselineShift = BaselineShift(-0.2f),
    fontWeight = FontWeight.Bold
)

fun Typography.titleMedium(): TextStyle = TextStyle(
    fontFamily = brSonomaFamily,
    fontSize = 22.sp,
    lineHeight = 30.sp,
    baselineShift = BaselineShift(-0.2f),
    fontWeight = FontWeight.SemiBold
)

fun Typography.headlineBold(): TextStyle = TextStyle(
    fontFamily = brSonomaFamily,
    fontSize = 28.sp,
    lineHeight = 38.sp,
    fontWeight = FontWeight.Bold
)

fun Typography.bodyRegular(): TextStyle = TextStyle(
    fontFamily = interFamily,
    fontSize = 15.sp,
    lineHeight = 20.sp,
    fontWeight = FontWeight.Normal
)

/**
 * Differs from bodyRegular only in weight.
 */
fun Typography.bodyBold(): TextStyle = TextStyle(
    fontFamily = interFamily,
    fontSize = 15.sp,
    lineHeight = 20.sp,
    fontWeight = FontWeight.Bold
)

fun Typography.subtitle(): TextStyle = TextStyle(
    fontFamily = robotoFamily,
    fontSize = 16.sp,
    lineHeight = 22.sp,
    fontWeight = FontWeight.Bold
)

fun Typography.captionSemiBold(): TextStyle = TextStyle(
    fontFamily = interFamily,
    fontSize = 13.sp,
    lineHeight = 18.sp,
    fontWeight = FontWeight.SemiBold
)

/**
 * Differs from captionSemiBold only in weight, Medium instead of SemiBold.
 */
fun Typography.captionMedium(): TextStyle = TextStyle(
    fontFamily = interFamily,
    fontSize = 13.sp,
    lineHeight = 18.sp,
    fontWeight = FontWeight.Medium
)
