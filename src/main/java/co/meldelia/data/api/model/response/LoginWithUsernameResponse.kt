/*
 * Login-by-username reply that carries both the "auth_data" and "user_data" JSON objects.
 */
package co.meldelia.data.api.model.response

import com.google.gson.annotations.SerializedName

class LoginWithUsernameResponse(
    @SerializedName("auth_data") val authData: AuthData,
    @SerializedName("user_data") val userData: UserData
)
