/*
 * Boarding methods, each serialized by Gson under its own name.
 */
package co.meldelia.data.api.model

import com.google.gson.annotations.SerializedName

enum class BoardUnboardType {
    @SerializedName("NFC")
    NFC,
    @SerializedName("QR")
    QR,
    @SerializedName("RIDER_LIST")
    RIDER_LIST,
}
