/*
 * Plain latitude and longitude pair used for positions on the map.
 */
package co.meldelia.presentation.journey.ui.finalstop.mvi

data class LocationUi(
    val latitude: Double,
    val longitude: Double,
)
