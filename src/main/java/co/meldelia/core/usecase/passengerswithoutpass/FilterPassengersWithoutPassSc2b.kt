/*
 * Lists riders who bought the current job's product but have not been seen boarding a given
 * vehicle. The product and its purchases are read once per call on the dispatcher. Each emission
 * of the vehicle's boarding list is then filtered against that fixed purchase list, so later
 * purchases only show up after invoking again.
 */
package co.meldelia.core.usecase.passengerswithoutpass

import co.meldelia.core.repository.BoardingDataRepository
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.model.BoardingState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class FilterPassengersWithoutPassSc2b(
    private val boardingDataRepository: BoardingDataRepository,
    jobRepository: JobRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    private val jobRepository: JobRepository = jobRepository

    suspend operator fun invoke(journeyVehicleId: String): Flow<List<RidersWithPurchase>> {
        val productId = withContext(dispatcher) {
            // Only the first job emission is used; with no job, the product id becomes empty.
            jobRepository.observeJobChanges().first()?.productId.orEmpty()
        }

        val purchases = withContext(dispatcher) {
            jobRepository.getPurchasesForProduct(productId)
        }

        return boardingDataRepository.boardingPassengersByVehicle(journeyVehicleId = journeyVehicleId)
            .map { boardings ->
                val boardedRiderIds = boardings.filter { it.boardingState == BoardingState.BOARDING }
                    .mapNotNull { it.riderId }.toSet()

                // Only boardings in BOARDING state count, and those without a rider id are
                // skipped, so they never hide a purchase.
                val purchasesWithoutScans = purchases.filterNot { purchase ->
                    purchase.riderId in boardedRiderIds
                }

                // distinctBy keeps the first purchase per rider; for example, two purchases by
                // rider A give one row.
                val uniquePurchasesWithoutScans =
                    purchasesWithoutScans.map { RidersWithPurchase(it.riderId, it.productId, it.riderName) }
                        .distinctBy { it.riderId }

                uniquePurchasesWithoutScans
            }
            .flowOn(dispatcher)

    }

    data class RidersWithPurchase(val riderId: String, val purchaseId: String, val riderName: String)
}
