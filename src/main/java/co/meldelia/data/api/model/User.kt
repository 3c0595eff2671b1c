/*
 * Gson model of a user; only phoneNumber renames its JSON key.
 */
package co.meldelia.data.api.model

import com.google.gson.annotations.SerializedName

data class User(
    val id: String,
    val name: String,
    val email: String,
    @SerializedName("phone_number") val phoneNumber: String
)
