/*
 * Analytics job categories, chosen from a Job by the mapping functions in Job.kt.
 */
package co.meldelia.core.model

enum class DomainAnalyticsJobType {
    SCAN_TO_BOARD,
    JUST_BOARD,
    BOOKED,
    UTS_JUST_BOARD,
    UTS_SCAN_TO_BOARD,
    NONE
}
