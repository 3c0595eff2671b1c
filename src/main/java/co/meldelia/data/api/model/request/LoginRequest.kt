/*
 * Gson request body for password-grant login by phone number and country code.
 */
package co.meldelia.data.api.model.request

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    val prefix: Int,
    @SerializedName("country_code")
    val countryCode: String,
    val number: Long,
    @SerializedName("password")
    val password: String,
    val client_id: Int = 6,
    val client_secret: String = "YOUR_CLIENT_SECRET",
    val grant_type: String = "password",
)
