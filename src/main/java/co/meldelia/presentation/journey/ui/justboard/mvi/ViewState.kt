/*
 * Immutable snapshot of the just-board screen's counters, flags and labels; the passenger total is
 * held as preformatted text.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.presentation.designsystem.molecules.countermolecule.onoff.ArrowState

data class ViewState(
    val boardingCounter: Int,
    val disembarkingCounter: Int,
    val everyOnOffEnabled: Boolean,
    val totalPassengersOnBoard: String,
    val passengersOnBoardVisible: Boolean,
    val upArrowDisembarkState: ArrowState,
    val isAADEnabled:Boolean,
    val bottomButtonTest: Int,
) {
    /**
     * Empty companion lets other code declare extensions callable as ViewState.name.
     */
    companion object
}
