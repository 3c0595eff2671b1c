/*
 * One stop drawn on the map, with optional location and arrival time.
 */
package co.meldelia.presentation.journey.ui.finalstop.mvi

import java.util.Date

data class MapStop(
    val location: LocationUi?,
    val name: String,
    val arrivalTime: Date?,
    val active: Boolean,
)
