package co.meldelia.core.usecase

import co.meldelia.core.datasource.StopDataSource
import co.meldelia.core.repository.JobRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class GetRiderIdByNfcTokenUseCase @Inject constructor(
    private val jobRepository: JobRepository,
    private val stopDataSource: StopDataSource,
) {
    
    /**
     * Resolves the riderId for a given NFC badge token by searching through:
     * 1. Job purchases
     * 2. Passengers for the journey (with linked badges)
     * 
     * @param jobId The active job ID
     * @param nfcToken The NFC badge ID to resolve
     * @return The riderId if found
     * @throws NoSuchElementException if no passenger has the token linked
     * @throws RuntimeException if the matching passenger has no riderId
     */
    suspend operator fun invoke(jobId: String, nfcToken: String): String {
        // Tokens are matched case-insensitively, so both this token and every stored ID are
        // lowercased before comparing.
        val normalizedToken = nfcToken.lowercase()
        
        // First, check job purchases by their NFC IDs
        val purchases = jobRepository.getPurchasesForJob(jobId)
        // Purchases are checked before passengers, and the first matching purchase wins if several
        // share the token.
        val matchingPurchase = purchases.firstOrNull { purchase ->
            purchase.nfcIds.any { it.lowercase() == normalizedToken }
        }
        
        if (matchingPurchase != null) {
            return matchingPurchase.riderId
        }
        
        // If not found in purchases, check passengers by their linked badges
        val passengers = stopDataSource.getPassengersForJourney(jobId).first()
        val matchingPassenger = passengers.first { passenger ->
            passenger.linkedBadges.any { it.lowercase() == normalizedToken }
        }
        
        return matchingPassenger.riderId
            ?: throw RuntimeException("Rider not found for NFC token: $nfcToken")
    }
}
