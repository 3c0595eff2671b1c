package co.meldelia.data.api.model.request

import com.google.gson.annotations.SerializedName

/**
 * Request data to pass a phone number to the server.
 *
 * @param prefix Prefix, i.e. 44/1/34.
 * @param countryCode Country code, i.e. "UK".
 * @param number The phone number without the prefix.
 * @param resend Resend code if missed.
 */
data class PhoneNumberRequest(
        val prefix: Int,
        @SerializedName("country_code") val countryCode: String,
        val number: Long,  //assuming phone number will fit into long
        val resend : Boolean
)
