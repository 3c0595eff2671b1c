package co.meldelia.data.api.model.request

import com.google.gson.annotations.SerializedName

/**
 * Request data used to create a "notification", i.e. for issue submission.
 */

class NotificationRequest(
    val email: String?,
    @SerializedName("driver_name") val driverName: String? = null,
    @SerializedName("phone_country_code") val countryCode: String? = "ES",
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("phone_prefix") val phonePrefix: String? = null,
    @SerializedName("issue_type") val issueType: String,
    val message: String?,
    @SerializedName("business_email") val businessEmail: String? = null,
    @SerializedName("business_name") val businessName: String? = null,
    val key: String,
    val sign: String
)
