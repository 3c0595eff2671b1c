package co.meldelia.presentation.journey.ui.passengerlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import co.meldelia.presentation.maintenance.VerticalSpacer

// List item that only adds vertical space
internal val SpacerItemLambda: @Composable LazyItemScope.() -> Unit = {
    VerticalSpacer(86.dp)
}
