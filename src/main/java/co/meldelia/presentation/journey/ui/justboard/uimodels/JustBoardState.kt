/*
 * Screen model for boarding at a stop; departureDate and nextStop are nullable and the boarded
 * count is text.
 */
package co.meldelia.presentation.journey.ui.justboard.uimodels

import co.meldelia.core.model.JourneyStop
import java.util.Date

data class JustBoardState(
    val stopName: String,
    val departureDate: Date?,
    val passengersBoarded: String,
    val loading: Boolean,
    val forceDisembark: Boolean,
    val isUts: Boolean,
    val showDisembarkNotification: Boolean,
    val nextStop: JourneyStop?
)
