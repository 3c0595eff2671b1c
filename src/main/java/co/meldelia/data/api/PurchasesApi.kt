package co.meldelia.data.api

import co.meldelia.core.Result
import co.meldelia.data.api.model.response.Purchase

/**
 * Uses co.meldelia.core.Result, not kotlin.Result as DriverBreakApi does.
 */
interface PurchasesApi {
    suspend fun getPurchases(productId: String, since: String?): Result<List<Purchase>>
}
