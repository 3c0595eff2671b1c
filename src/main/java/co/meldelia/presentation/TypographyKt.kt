/*
 * Adds extension properties on Material 3 Typography that return the app's shared text styles. The
 * getters ignore the receiver's own styles and always return the fixed common styles, so changing
 * the Typography passed to a theme does not change what they give. Several names are aliases of
 * one style: body1 and bodyRegular, h1 and headlineBold, caption and actionTextStyle, titleText
 * and driverTitleMedium, subtitleText and subtitle all return the same object.
 */
package co.meldelia.presentation

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import co.meldelia.presentation.common.bodyMediumStyle
import co.meldelia.presentation.common.bodyRegularStyle
import co.meldelia.presentation.common.headlineMediumStyle
import co.meldelia.presentation.common.labelSmallStyle
import co.meldelia.presentation.common.subtitleStyle
import co.meldelia.presentation.common.titleLargeStyle
import co.meldelia.presentation.common.titleMediumSemiBoldStyle

val Typography.bodyRegular: TextStyle
    get() = bodyRegularStyle

val Typography.bodyBold: TextStyle
    get() = bodyMediumStyle

val Typography.headlineBold: TextStyle
    get() = headlineMediumStyle

val Typography.subtitle: TextStyle
    get() = subtitleStyle

val Typography.driverTitleMedium: TextStyle
    get() = titleMediumSemiBoldStyle

val Typography.actionTextStyle: TextStyle
    get() = labelSmallStyle

val Typography.meldeliaTitleLarge: TextStyle
    get() = titleLargeStyle

val Typography.body1: TextStyle
    get() = bodyRegularStyle

val Typography.h1: TextStyle
    get() = headlineMediumStyle

val Typography.caption: TextStyle
    get() = labelSmallStyle

val Typography.titleText: TextStyle
    get() = titleMediumSemiBoldStyle

val Typography.subtitleText: TextStyle
    get() = subtitleStyle
