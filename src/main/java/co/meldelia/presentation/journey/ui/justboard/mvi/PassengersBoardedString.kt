/*
 * Formats the boarded count against the state's seats, e.g. 12 boarded with 40 seats gives
 * "12/40".
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.JourneyState

class PassengersBoardedString {
    suspend operator fun invoke(
        state: JourneyState.AtJustBoardStop,
        boardedTotal: Int
    ) : String = "$boardedTotal/${state.seats}"
}
