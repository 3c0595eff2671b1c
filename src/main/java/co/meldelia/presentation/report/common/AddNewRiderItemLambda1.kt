/*
 * Renders AddNewRiderItem with an empty click handler, so tapping does nothing.
 */
package co.meldelia.presentation.report.common

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal val AddNewRiderItemLambda1: @Composable () -> Unit = {
    AddNewRiderItem {}
}
