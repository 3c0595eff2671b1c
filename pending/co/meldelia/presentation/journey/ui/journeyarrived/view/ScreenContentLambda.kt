/*
 * Replays one of eight single-string composables with a new Composer, choosing it by the caseId
 * given at construction.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import co.meldelia.presentation.journey.ui.justboard.JustBoardScreen
import co.meldelia.presentation.journey.ui.navgraph.JourneyPreviewScreen
import co.meldelia.presentation.journey.ui.passengerlist.SpecialAttentionNote
import co.meldelia.presentation.journey.ui.passengerlist.arrivedStopHeader
import co.meldelia.presentation.journey.ui.toolbar.JourneyTopBar
import co.meldelia.presentation.maintenance.MaintenanceText
import co.meldelia.presentation.navgraph.JourneyScreen

/**
 * Every case receives the same string and the same adjusted flags, so caseId alone decides what
 * appears.
 */
internal class ScreenContentLambda(
    private val vehicleArg: String,
    private val changedFlags: Int,
    private val caseId: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // caseId 0 through 6 map to distinct screens or parts. Seven, any larger value and any
        // negative value all fall through to JourneyScreen.
        when (caseId) {
            // changedFlags or 1 sets the lowest bit before updateChangedFlags, so stored flags of
            // 6 become 7.
            0 -> BoardingScreen(vehicleArg, composer, updateChangedFlags(changedFlags or 1))
            1 -> JustBoardScreen(vehicleArg, composer, updateChangedFlags(changedFlags or 1))
            2 -> SpecialAttentionNote(vehicleArg, composer, updateChangedFlags(changedFlags or 1))
            3 -> arrivedStopHeader(vehicleArg, composer, updateChangedFlags(changedFlags or 1))
            4 -> JourneyTopBar(vehicleArg, composer, updateChangedFlags(changedFlags or 1))
            5 -> MaintenanceText(vehicleArg, composer, updateChangedFlags(changedFlags or 1))
            6 -> JourneyPreviewScreen(vehicleArg, composer, updateChangedFlags(changedFlags or 1))
            else -> JourneyScreen(vehicleArg, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
