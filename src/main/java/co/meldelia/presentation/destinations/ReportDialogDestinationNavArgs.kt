package co.meldelia.presentation.destinations

import co.meldelia.presentation.common.ScreenType

/**
 * Holds the single mandatory argument decoded from the "type" route segment.
 */
data class ReportDialogDestinationNavArgs(val type: ScreenType)
