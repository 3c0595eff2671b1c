/*
 * Implements TimerUiConfigurator with an empty body, overriding none of its members.
 */
package co.meldelia.presentation.journey.ui.journey

import co.meldelia.presentation.designsystem.molecules.timermolecule.TimerUiConfigurator

class DefaultJourneyTimerUiConfigurator: TimerUiConfigurator {
}
