/*
 * Rebuilds the phone-verification screen's single required PhoneNumber argument from a Bundle and
 * throws an exception for a missing key, an unsupported type or a null value. The value is then
 * compared and hashed by PhoneNumber itself.
 */
package co.meldelia.presentation.login.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import co.meldelia.core.model.PhoneNumber
import java.io.Serializable

class VerifyPhoneNumberFragmentArgs(
    phoneNumber: PhoneNumber,
) : NavArgs {
    val phoneNumber: PhoneNumber

    init {
        this.phoneNumber = phoneNumber
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyPhoneNumberFragmentArgs {
            // Assigned before any read so that parcelable or serializable values are resolved with
            // this class's loader.
            bundle.classLoader = VerifyPhoneNumberFragmentArgs::class.java.classLoader
            val phoneNumber: PhoneNumber?
            if (!bundle.containsKey("phoneNumber")) {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            // The check is made on the class before reading, so an unsupported PhoneNumber type
            // fails even if the key holds a value.
            if (!Parcelable::class.java.isAssignableFrom(PhoneNumber::class.java)
                && !Serializable::class.java.isAssignableFrom(PhoneNumber::class.java)
            ) {
                throw UnsupportedOperationException(
                    PhoneNumber::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The key may exist with a null value, so the cast is to a nullable type and the
            // result is checked below.
            phoneNumber = bundle.get("phoneNumber") as PhoneNumber?
            if (phoneNumber == null) {
                throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
            }
            return VerifyPhoneNumberFragmentArgs(phoneNumber!!)
        }
    }

    override fun toString(): String {
        return "VerifyPhoneNumberFragmentArgs(" + "phoneNumber=" + phoneNumber + ")"
    }

    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) {
            return true
        }
        if (`object` == null || javaClass != `object`.javaClass) {
            return false
        }
        var that = `object` as VerifyPhoneNumberFragmentArgs
        // Kotlin's != calls PhoneNumber.equals, so equality follows that type's own rules.
        if (this.phoneNumber != that.phoneNumber) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (if (phoneNumber != null) phoneNumber.hashCode() else 0)
        return result
    }
}
