package co.meldelia.data.api

import co.meldelia.core.Result
import co.meldelia.data.api.extenstion.toException
import javax.inject.Singleton

@Singleton
class PurchasesApiImpl(
    private val service: MeldeliaDriverService
) : PurchasesApi {

    override suspend fun getPurchases(token: String, driverId: String): Result<List<PurchaseDto>> {
        return try {
            val response = service.listPurchases(token = token, driverId = driverId)
            if (response.isSuccessful) {
                // If a successful response has no body, !! throws. The catch below turns that into
                // Result.Error.
                Result.Success(response.body()!!.data)
            } else {
                Result.Error(response.toException())
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
