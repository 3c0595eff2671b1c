/*
 * Gson maps "code" and "rider_id" here; riderId may be null.
 */
package co.meldelia.core.model

import com.google.gson.annotations.SerializedName

data class QrCode(
    @SerializedName("code")
    val code: String,
    @SerializedName("rider_id")
    val riderId: String?
)
