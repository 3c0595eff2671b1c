package co.meldelia.presentation

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import co.meldelia.presentation.common.bodyMediumStyle
import co.meldelia.presentation.common.bodyRegularStyle
import co.meldelia.presentation.common.headlineMediumStyle
import co.meldelia.presentation.common.labelSmallStyle
import co.meldelia.presentation.common.subtitleStyle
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
