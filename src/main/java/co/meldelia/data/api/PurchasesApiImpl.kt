/*
 * Fetches purchases for a product, with since passed on as given, and wraps the data list, an
 * error-status exception or a thrown Exception in co.meldelia.core.Result.
 */
package co.meldelia.data.api

import co.meldelia.core.Result
import co.meldelia.data.api.extenstion.toException
import co.meldelia.data.api.model.response.Purchase
import javax.inject.Singleton

@Singleton
class PurchasesApiImpl(
    private val service: MeldeliaDriverService
) : PurchasesApi {

    override suspend fun getPurchases(productId: String, since: String?): Result<List<Purchase>> {
        return try {
            val response = service.listPurchases(productId = productId, since = since)
            if (response.isSuccessful) {
                // A null body on a success status throws here and is caught below as Result.Error.
                Result.Success(response.body()!!.data)
            } else {
                Result.Error(response.toException())
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
