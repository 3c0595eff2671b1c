/*
 * Driver details parsed by Gson from driver_-prefixed keys; of the three fields, only
 * driverHelpLine is declared nullable.
 */
package co.meldelia.data.api.model

import co.meldelia.core.model.PhoneNumber
import com.google.gson.annotations.SerializedName

data class Driver(
    @SerializedName("driver_name")
    val driverName: String,
    @SerializedName("driver_phone_number")
    val phoneNumber: PhoneNumber,
    @SerializedName("driver_helpline")
    val driverHelpLine: PhoneNumber?,
)
