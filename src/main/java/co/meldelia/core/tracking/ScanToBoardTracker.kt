/*
 * Holds an AnalyticsWrapper and an empty companion object; it sends no events.
 */
package co.meldelia.core.tracking

class ScanToBoardTracker(
        val analytics: AnalyticsWrapper,
) {
    companion object {

    }

}
