package co.meldelia.data.api

import co.meldelia.core.Result

/**
 * Uses co.meldelia.core.Result, not kotlin.Result as DriverBreakApi does.
 */
interface PurchasesApi {
    suspend fun getPurchases(token: String, driverId: String): Result<List<PurchaseDto>>
}
