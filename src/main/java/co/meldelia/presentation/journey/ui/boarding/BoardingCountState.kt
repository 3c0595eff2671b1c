/*
 * Carries a passenger boarding count in one of two cases, each with a colour resource for its
 * text.
 */
package co.meldelia.presentation.journey.ui.boarding

import co.meldelia.driversapp.R

sealed class BoardingCountState(open val count: Int) {
    data class MissingPassengers(override val count: Int, val textColor: Int = R.color.success) :
        BoardingCountState(count)

    data class AllBoarded(override val count: Int, val textColor: Int = R.color.success) :
        BoardingCountState(count)
}
