/*
 * Gson request body for password-grant login by username, with provider, client and scope fields.
 */
package co.meldelia.data.api.model.request

import com.google.gson.annotations.SerializedName

data class LoginWithUsernameRequest(
    val username: String,
    val password: String,
    @SerializedName("authentication_provider")
    val authenticationProvider:String = "MELDELIA",
    @SerializedName("client_id")
    val clientId:Int = 6,
    @SerializedName("client_secret")
    val clientSecret:String = "YOUR_CLIENT_SECRET",
    @SerializedName("grant_type")
    val grantType: String = "password",
    val scope: String = "DRIVER"
)
