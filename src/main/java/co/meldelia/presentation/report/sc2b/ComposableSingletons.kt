/*
 * Defines composable content lambdas as top-level values, so callers can pass one shared instance
 * instead of building a new lambda on each recomposition. They cover close, back and cancel icons,
 * a rider-name prompt, and a spacer for list items.
 */
package co.meldelia.presentation.report.sc2b

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import co.meldelia.driversapp.R
import co.meldelia.presentation.common.backgroundColor
import co.meldelia.presentation.maintenance.VerticalSpacer

internal val lambdaOne: @Composable () -> Unit = {
}

internal val lambdaTwo: @Composable () -> Unit = {
}

internal val lambdaThree: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = stringResource(id = R.string.back)
    )
}

internal val lambdaFour: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.baseline_arrow_back_24),
        contentDescription = stringResource(id = R.string.back)
    )
}

/**
 * Only this icon sets a tint, using the theme's backgroundColor. The close and back icons keep
 * Icon's default tint.
 */
internal val lambdaFive: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_cancel),
        contentDescription = stringResource(id = R.string.back),
        tint = MaterialTheme.colorScheme.backgroundColor
    )
}

internal val lambdaSix: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.report_form_enter_rider_name),
        color = MaterialTheme.colorScheme.backgroundColor
    )
}

/**
 * The LazyItemScope receiver lets this be passed directly as item content. RiderListContent uses
 * it as its first item.
 */
internal val lambdaSeven: @Composable LazyItemScope.() -> Unit = {
    VerticalSpacer(12.dp)
}
