/*
 * Password reset request body: the username plus a request signature sent as request_sign.
 */
package co.meldelia.data.api.model.request

import com.google.gson.annotations.SerializedName

data class ForgotPasswordRequest(
    val username: String,
    @SerializedName("request_sign")
    val requestSign: String
)
