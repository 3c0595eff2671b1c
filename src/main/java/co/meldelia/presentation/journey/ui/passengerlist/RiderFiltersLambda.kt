package co.meldelia.presentation.journey.ui.passengerlist

import androidx.compose.runtime.Composable

/**
 * Top-level value, so every caller shares one lambda that calls RiderFilters().
 */
internal val RiderFiltersLambda: @Composable () -> Unit = {
    RiderFilters()
}
