/*
 * Gson request body carrying the device's battery level and charging state.
 */
package co.meldelia.data.api.model.request

import com.google.gson.annotations.SerializedName

data class BatteryStatus(
    val level: Int,
    @SerializedName("is_charging")
    val isCharging: Boolean
) {
    /**
     * Builds the request from the core use-case type of the same name, copying level and charging.
     */
    constructor(status: co.meldelia.core.usecase.BatteryStatus) : this(status.level, status.charging)
}
