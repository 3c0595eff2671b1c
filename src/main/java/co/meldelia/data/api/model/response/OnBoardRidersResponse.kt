/*
 * Holds a response whose JSON "data" field is a single integer.
 */
package co.meldelia.data.api.model.response

import com.google.gson.annotations.SerializedName

data class OnBoardRidersResponse(
    @SerializedName("data") val data: Int
)
