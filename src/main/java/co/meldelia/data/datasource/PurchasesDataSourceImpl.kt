/*
 * Downloads purchases for each product from the API and stores them locally, keeping a per-product
 * update time that later downloads pass as their starting point. updatePurchases drives
 * fetchPurchasesForProduct once per distinct product. A successful fetch replaces that product's
 * stored purchases and records a new update time. A failed fetch is tracked and published as a
 * sync status, but the loop carries on. getPurchaseByRiderId reads one stored purchase and maps it
 * to the domain model.
 */
package co.meldelia.data.datasource

import co.meldelia.core.Result
import co.meldelia.core.datasource.NetworkErrorDataSource
import co.meldelia.core.datasource.PurchasesDataSource
import co.meldelia.core.extenstions.formatTimestamp
import co.meldelia.core.model.Purchase
import co.meldelia.core.model.SyncStatus
import co.meldelia.core.tracking.DriverTracker
import co.meldelia.data.api.PurchasesApi
import co.meldelia.data.dao.ProductPurchaseUpdateDao
import co.meldelia.data.dao.PurchaseDao
import co.meldelia.data.mapper.PurchaseDomainMapper
import co.meldelia.data.mapper.PurchaseEntityMapper
import co.meldelia.data.model.ProductPurchaseUpdateEntity

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
internal class PurchasesDataSourceImpl @Inject constructor(
    private val productPurchaseUpdateDao: ProductPurchaseUpdateDao,
    private val purchaseDao: PurchaseDao,
    private val purchasesApi: PurchasesApi,
    private val purchaseEntityMapper: PurchaseEntityMapper,
    private val networkErrorDataSource: NetworkErrorDataSource,
    private val driverTracker: DriverTracker,
    private val purchaseDomainMapper: PurchaseDomainMapper
) : PurchasesDataSource {

    /**
     * If the DAO returns null, the !! throws NullPointerException to the caller instead of
     * producing Result.Error.
     */
    override suspend fun getPurchaseByRiderId(riderId: String): Result<Purchase> {
        val purchase = purchaseDao.getPassenger(riderId)
        return Result.Success(PurchaseDomainMapper.toPurchase(purchase!!))
    }

    override suspend fun updatePurchases(products: List<String>): Result<Unit> {
        // Each product is fetched once, starting from its last successful update
        products.distinct().forEach { product ->
            val lastUpdateDate = productPurchaseUpdateDao.deleteByToken(product)?.lastUpdate?.let { formatTimestamp(it) }

            // A null lastUpdateDate, when no update time was stored, is passed to the API
            // unchanged.
            val purchaseResult = fetchPurchasesForProduct(product, lastUpdateDate)
            if (purchaseResult is Result.Success) {
                Timber.d("#purchasesFlow Successfully got purchases for product $product")
                // The stored time is taken after the fetch completes, so the next run starts from
                // the moment of this success.
                productPurchaseUpdateDao.insertUpdate(
                    ProductPurchaseUpdateEntity(
                        productId = product,
                        lastUpdate = Date()
                    )
                )
            } else {
                // Reached whenever fetchPurchasesForProduct returns Result.Error, whether the API
                // reported an error or a call threw.
                driverTracker.trackPurchaseDownloadFailed(product)
                Timber.d("#purchasesFlow Failed to get purchases for product $product")
            }
        }

        // Always Success, even if every product failed, so callers learn of failures only through
        // the tracker and the published network status.
        return Result.Success(Unit)
    }

    private suspend fun fetchPurchasesForProduct(product: String, lastUpdateDate: String?): Result<Unit> {
        return try {

            when (val purchaseResult = purchasesApi.getPurchases(product, lastUpdateDate)) {
                is Result.Success -> {
                    Timber.d("#purchasesFlow Received ${purchaseResult.value.size} purchases for product $product")
                    // Each downloaded item is mapped together with its product id before the list
                    // is handed to the DAO.
                    val purchases = purchaseResult.value.mapTo(ArrayList()) { PurchaseEntityMapper.toPurchaseEntity(product, it) }
                    purchaseDao.updatePurchaseItems(product, purchases)
                    Result.Success(Unit)
                }
                is Result.Error -> {
                    driverTracker.trackPurchaseDownloadFailed(product)
                    // Rethrown so the failure is reported through the catch below
                    throw purchaseResult.exception
                }
            }
        } catch (e: Exception) {
            // Any exception from the API call, the mapping or the DAO write ends here, so every
            // failure publishes LoadingPurchaseFailed.
            networkErrorDataSource.publishStatus(SyncStatus.LoadingPurchaseFailed)
            Result.Error(e)
        }
    }


}
