/*
 * Wraps the "auth_data" object of a login reply as an AuthData value.
 */
package co.meldelia.data.api.model.response

import com.google.gson.annotations.SerializedName

data class LoginResponse(
        @SerializedName("auth_data") val authData: AuthData
)
