package co.meldelia.core.tracking

/**
 * Keeps the wrapper, but has no tracking methods and an empty companion.
 */
class ScanToBoardTracker(
        private val analyticsWrapper: AnalyticsWrapper,
) {
    companion object {

    }

}
