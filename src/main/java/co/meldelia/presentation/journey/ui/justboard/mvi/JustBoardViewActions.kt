/*
 * Sealed set of actions for the just-board screen, so a `when` over them can be exhaustive; both
 * counter actions carry a disembark flag.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.JourneyStop

sealed class JustBoardViewActions {
    data class IncrementBoarding(val disembark: Boolean) : JustBoardViewActions()
    data class DecrementBoarding(val disembark: Boolean) : JustBoardViewActions()
    data object EveryOneOff : JustBoardViewActions()
    data object ConfirmNoPassengerWarning: JustBoardViewActions()
    data object DismissNoPassengerWarning: JustBoardViewActions()
    data object EveryOneOffClicked : JustBoardViewActions()
    data object ContinueClicked : JustBoardViewActions()
    /**
     * Unlike the others this is a plain class, so equality is by identity rather than by
     * journeyStop.
     */
    class Navigate(val journeyStop: JourneyStop): JustBoardViewActions()
}
