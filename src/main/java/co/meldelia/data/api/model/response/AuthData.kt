package co.meldelia.data.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Encapsulates any auth data.
 *
 * @param accessToken Access token.
 */
data class AuthData(
        @SerializedName("access_token") val accessToken: String
)
