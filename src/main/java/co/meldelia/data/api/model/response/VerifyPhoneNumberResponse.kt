/*
 * Parses a single driver password from the JSON key "driver_password".
 */
package co.meldelia.data.api.model.response

import com.google.gson.annotations.SerializedName

data class VerifyPhoneNumberResponse(
    @SerializedName("driver_password")
    val driverPassword: String
)
