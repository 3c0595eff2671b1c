package co.meldelia.core.datasource

import co.meldelia.core.Result
import co.meldelia.core.model.Purchase

interface PurchasesDataSource {
    suspend fun getPurchaseByRiderId(riderId: String): Result<Purchase>

    /**
     * Downloads each product's purchases since its last update.
     */
    suspend fun updatePurchases(products: List<String>): Result<Unit>
}
