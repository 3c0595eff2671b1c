/*
 * Suspends until the repository's syncJobs call returns.
 */
package co.meldelia.core.repository

internal suspend fun JobRepositoryImpl.currentMarketId() {
    syncJobs()
}
