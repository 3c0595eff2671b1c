/*
 * Holds a journey's isUts flag, driver instructions text and loop index.
 */
package co.meldelia.core.model

data class UtsJourney(
    val isUts: Boolean,
    val driverInstructions: String,
    val loopIndex: Int
)
