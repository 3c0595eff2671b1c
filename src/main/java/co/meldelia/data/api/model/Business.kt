/*
 * Gson model of a business; contactInfo comes from the contact_info key.
 */
package co.meldelia.data.api.model

import com.google.gson.annotations.SerializedName

data class Business(
    val id: String,
    val name: String,
    @SerializedName("contact_info")
    val contactInfo: ContactInfo,
)
