package co.meldelia.presentation.journey.ui.passengerlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import co.meldelia.presentation.journey.ui.finalstop.LocalMapBottomBarHeight
import co.meldelia.presentation.maintenance.VerticalSpacer

// List item that only adds vertical space, so the list's end can scroll out from under the stop's bottom bar
internal val SpacerItemLambda: @Composable LazyItemScope.() -> Unit = {
    VerticalSpacer(86.dp + LocalMapBottomBarHeight.current)
}
