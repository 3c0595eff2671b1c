package co.meldelia.core.datasource

import kotlinx.coroutines.flow.Flow

interface UtsDataSource {
    /**
     * Unlike syncUts, this and fetchUtsBalance emit bare values, not DataResult.
     */
    fun observeUtsCard(id: String): Flow<UtsCard>
    suspend fun syncUts(vehicleId: String) : Flow<DataResult<Boolean>>
    suspend fun fetchUtsBalance(id: String) : Flow<UtsBalance>
}
