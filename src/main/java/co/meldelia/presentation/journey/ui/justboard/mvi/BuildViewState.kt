/*
 * Builds the just-board screen's ViewState from the passenger counts it is given and the first
 * values of the view model's journey flows, choosing the arrow state and the button label.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.JourneyState
import co.meldelia.driversapp.R
import co.meldelia.presentation.designsystem.molecules.countermolecule.onoff.ArrowState
import kotlinx.coroutines.flow.first

internal suspend fun JourneyJustBoardViewModel.buildViewState(
    totalPassengersOnBoard: String,
    totalOnBoard: Int,
    totalOnBoardThisStop: Int,
    forceDisembark: Boolean,
    capacity: Int
): ViewState = with(this) {
    // Suspends until the mapped journey flow emits, then reads that value's force-disembark flag.
    val forceDisembarkShort: Boolean =
        journeyStateMapped.first().forceDisembark
    // No next stop means the current stop is the last one
    val isLastStop =
        journeyStateMapped.first().nextStop == null
    // The journey state's next value must be AtJustBoardStop, or this cast throws
    // ClassCastException.
    val isAADEnabled = isAADEnabledUseCase(
        (journeyStateFlow.first() as JourneyState.AtJustBoardStop).journeyVehicleId
    )
    // The arrow stays enabled only below capacity: with capacity 10, 9 boarded here gives Enabled
    // and 10 gives Disabled.
    ViewState(
        totalOnBoard,
        totalOnBoardThisStop,
        forceDisembarkShort,
        totalPassengersOnBoard,
        forceDisembarkShort,
        if (totalOnBoardThisStop < capacity) ArrowState.Enabled else ArrowState.Disabled,
        isAADEnabled,
        if (isLastStop) {
            R.string.end_trip_button_text
        } else R.string.btn_continue_text
    )
}
