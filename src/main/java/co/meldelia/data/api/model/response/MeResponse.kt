/*
 * Gson model of the user profile; only userId, read from "user_id", is non-nullable, and every
 * other field may be null.
 */
package co.meldelia.data.api.model.response

import co.meldelia.core.model.PhoneNumber

import com.google.gson.annotations.SerializedName

class MeResponse(
        @SerializedName("user_id") val userId: String,
        val name: String?,
        val surname: String?,
        val phone: PhoneNumber?,
        val email: String?
)
