/*
 * Provides ready-made composable lambdas for top bar slots: no-op placeholders, back and close
 * icons tinted with the theme's primaryColor, a logo, a navigation button and a menu label. The
 * label's RowScope receiver lets it go in a row-based actions slot.
 */
package co.meldelia.presentation.common.components.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.primaryColor

/**
 * Draws nothing and takes no space. blankContent and emptyContent below behave the same way.
 */
val nullContent: @Composable (() -> Unit) = {}

val blankContent   : @Composable (() -> Unit) = {}

val emptyContent   : @Composable (() -> Unit) = {}

val backIconContent  : @Composable (() -> Unit) =
        {
            Icon(
                painter = painterResource(id = R.drawable.baseline_arrow_back_24),
                contentDescription = "back",
                tint = MaterialTheme.colorScheme.primaryColor ,
            )
        }

/**
 * Built the same way as backIconContent; only the drawable resource differs.
 */
val closeIconContent  : @Composable (() -> Unit) =
    {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "back",
            tint = MaterialTheme.colorScheme.primaryColor ,
        )
    }

val logoImageContent  : @Composable (() -> Unit) =
    {
        LogoImage()
    }
val navigationButtonContent  : @Composable (() -> Unit) =
    { NavigationButton(onClick = {})}

// Used as the actions slot of a CenterAlignedTopAppBar
val menuLabelContent  : @Composable (RowScope.() -> Unit) = { MenuLabel() }
