/*
 * Contact details parsed by Gson; the nullable phone comes from mpoc_phone.
 */
package co.meldelia.data.api.model

import co.meldelia.core.model.PhoneNumber
import com.google.gson.annotations.SerializedName

data class ContactInfo(
    val email: String?,
    @SerializedName("mpoc_phone")
    val phoneNumber: PhoneNumber?,
)
