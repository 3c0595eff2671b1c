/*
 * Journey direction; each constant's value and Gson name equal its own name.
 */
package co.meldelia.data.api.model

import com.google.gson.annotations.SerializedName

enum class JourneyType(val value: String) {
    @SerializedName("OUTBOUND")
    OUTBOUND("OUTBOUND"),
    @SerializedName("RETURN")
    RETURN("RETURN"),
}
