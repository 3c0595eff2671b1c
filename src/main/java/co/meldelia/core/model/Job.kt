package co.meldelia.core.model

/**
 * UTS cases are checked first; scan-to-board wins when both board flags are set.
 */
fun Job.toAnalyticsJobType(): DomainAnalyticsJobType = when {
    isScanToBoard && isUts -> DomainAnalyticsJobType.UTS_SCAN_TO_BOARD
    isJustBoard && isUts -> DomainAnalyticsJobType.UTS_JUST_BOARD
    isScanToBoard -> DomainAnalyticsJobType.SCAN_TO_BOARD
    isJustBoard -> DomainAnalyticsJobType.JUST_BOARD
    else -> DomainAnalyticsJobType.BOOKED
}

/**
 * Same mapping, but isUts is ignored.
 */
fun Job.toAnalyticsServiceType(): DomainAnalyticsJobType = when {
    isScanToBoard -> DomainAnalyticsJobType.SCAN_TO_BOARD
    isJustBoard -> DomainAnalyticsJobType.JUST_BOARD
    else -> DomainAnalyticsJobType.BOOKED
}
