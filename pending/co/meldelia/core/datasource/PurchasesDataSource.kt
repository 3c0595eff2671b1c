package co.meldelia.core.datasource

import kotlinx.coroutines.flow.Flow

interface PurchasesDataSource {
    /**
     * Suspends and then returns a Flow, so results come from collecting it.
     */
    suspend fun savePurchases(purchases: List<Purchase>): Flow<DataResult<List<Purchase>>>
    suspend fun getPurchase(purchases: String): Flow<DataResult<Purchase>>
}
