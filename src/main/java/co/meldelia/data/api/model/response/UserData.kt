/*
 * Holds a user profile. Only user_id is renamed; the other JSON keys match the property names, and
 * phone may be null.
 */
package co.meldelia.data.api.model.response

import co.meldelia.core.model.PhoneNumber
import com.google.gson.annotations.SerializedName

class UserData(
    @SerializedName("user_id") val userId: String,
    val name: String,
    val surname: String,
    val email: String,
    val phone: PhoneNumber?,
)
