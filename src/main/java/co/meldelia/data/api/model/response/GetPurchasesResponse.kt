/*
 * Holds the response's data list; Gson matches the plain field name "data".
 */
package co.meldelia.data.api.model.response

data class GetPurchasesResponse(
        val data: List<Purchase>
)
