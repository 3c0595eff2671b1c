/*
 * Renders RiderItem with a fixed sample name and id and a click handler that does nothing.
 */
package co.meldelia.presentation.report.common

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal val RiderItemLambda1: @Composable () -> Unit = {
    RiderItem(
        riderName = "Jane Doe",
        riderId = "123",
        onRiderClicked = {}
    )
}
