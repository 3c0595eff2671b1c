/*
 * Suspends until the repository's endJob call returns.
 */
package co.meldelia.core.repository

internal suspend fun JobRepositoryImpl.completeNoUtsJob(jobId: String) {
    endJob()
}
