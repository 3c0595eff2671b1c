package co.meldelia.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PhoneNumber(
    val prefix: Int,
    val number: String,
    @SerializedName("country_code")
    val countryCode: String
) : Parcelable {

    /**
     *
     * Generate a colon separated string based on arguments, as a data only representation of this class
     */
    fun toDataString(): String = "$prefix:$number:$countryCode"

    /**
     * Omits countryCode and is not parseable by fromString.
     */
    override fun toString(): String = "+$prefix $number"

    companion object {
        /**
         *
         * Parse from a colon-separated string. See [toDataString]
         */
        fun fromString(serializedString: String): PhoneNumber {
            // A number or country code containing a colon splits into extra parts and is rejected
            // below.
            val splitted = serializedString.split(":")
            if (splitted.size != 3) throw IllegalArgumentException("Invalid serialized PhoneNumber format")

            // A non-numeric prefix throws NumberFormatException.
            return PhoneNumber(splitted[0].toInt(), splitted[1], splitted[2])
        }
    }
}
