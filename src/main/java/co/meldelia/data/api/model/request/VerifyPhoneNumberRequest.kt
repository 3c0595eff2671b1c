package co.meldelia.data.api.model.request

import com.google.gson.annotations.SerializedName

/**
 * Request data to pass a phone number and temporary phone verification code to the server.
 *
 * @param prefix Prefix, i.e. 44/1/34.
 * @param countryCode Country code, i.e. "UK".
 * @param number The phone number without the prefix.
 * @param code Temporary phone verification code.
 */
data class VerifyPhoneNumberRequest(
        val prefix: Int,
        @SerializedName("country_code") val countryCode: String,
        val number: Long,  //assuming phone number will fit into long
        val code: String
)
