/*
 * Injectable through its @Inject constructor; declares no members and keeps no state.
 */
package co.meldelia.presentation.journey.ui.justboard.tracker

import javax.inject.Inject

class JustBoardTracker @Inject constructor() {
}
