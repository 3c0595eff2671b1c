/*
 * Reports whether this just-board state's utsJourney is flagged isUts.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.JourneyState

internal fun JourneyState.AtJustBoardStop.isUts(): Boolean {
    return utsJourney.isUts
}
