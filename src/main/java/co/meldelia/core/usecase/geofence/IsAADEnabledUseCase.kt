package co.meldelia.core.usecase.geofence

import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.repository.RemoteConfigDataRepository
import co.meldelia.core.repository.RemoteConfigRepository
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * Use case that determines if AAD functionality
 * should be enabled for a given job based on:
 * - Global AAD feature flag (FF_08042025_AAD_activate)
 * - Product-specific overrides (whitelist/blacklist)
 *
 * When the global AAD flag is disabled:
 *   - If product is in FF_08042025_AAD_products_activate (whitelist), AAD is enabled
 *   - Otherwise, AAD is disabled
 *
 * When the global AAD flag is enabled:
 *   - If product is in FF_08042025_AAD_products_NOT_activate (blacklist), AAD is disabled
 *   - Otherwise, AAD is enabled
 */
@Singleton
class IsAADEnabledUseCase(
    remoteConfigDataRepository: RemoteConfigDataRepository,
    jobRepositoryImpl: JobRepositoryImpl
) {
    private val remoteConfigRepository: RemoteConfigRepository = remoteConfigDataRepository
    private val jobRepository: JobRepository = jobRepositoryImpl

    /**
     * Determines if AAD is enabled for a specific job.
     *
     * @param jobId The job ID to check
     * @return true if AAD should be enabled, false otherwise
     */
    suspend operator fun invoke(jobId: String): Boolean {
        // Get the product ID from the job
        val productId = jobRepository.observeJobStops(jobId).first()?.productId ?: ""

        // Get the global AAD feature flag
        val isAADGloballyActive = remoteConfigRepository.getBooleanValue("FF_08042025_AAD_activate")

        // With no job stops productId is empty, and every string contains the empty string, so the
        // result is then true with the flag off and false with it on.
        return if (!isAADGloballyActive) {
            // Global AAD is OFF, check if product is in activate whitelist
            val productsActivated = remoteConfigRepository.getStringValue("FF_08042025_AAD_products_activate")
            // The lists are raw strings matched by case-sensitive substring, not split into
            // entries: productId "12" matches "A123,B9". The blacklist check below works the same
            // way.
            productsActivated.contains(productId, ignoreCase = false)
        } else {
            // Global AAD is ON, check if product is in NOT_activate blacklist
            val productsNotActivated = remoteConfigRepository.getStringValue("FF_08042025_AAD_products_NOT_activate")
            !productsNotActivated.contains(productId, ignoreCase = false)
        }
    }
}
