/*
 * Gson model of a break, read from snake_case keys.
 */
package co.meldelia.data.api.model

import com.google.gson.annotations.SerializedName

data class BreakResponse(
    @SerializedName("break_id") val breakId: String,
    @SerializedName("start_time") val startTime: String,
)
