/*
 * Describes the navigation action from login to phone verification, carrying a PhoneNumber that is
 * packed into a new Bundle each time the arguments are read. The outer class is a non-instantiable
 * holder; the nested action supplies the destination id, the argument Bundle and value equality on
 * the phone number.
 */
package co.meldelia.presentation.login.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.meldelia.core.model.PhoneNumber
import co.meldelia.driversapp.R
import java.io.Serializable

class LoginFragmentDirections private constructor() {
    class ActionLoginFragmentToVerifyPhoneNumberFragment(phoneNumber: PhoneNumber) : NavDirections {
        val phoneNumber: PhoneNumber

        init {
            this.phoneNumber = phoneNumber
        }

        override val actionId: Int
            get() = R.id.action_loginFragment_to_verifyPhoneNumberFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type test runs at runtime on PhoneNumber's class, and Parcelable is tried
                // first, so a type implementing both interfaces is stored as a parcelable.
                if (Parcelable::class.java.isAssignableFrom(PhoneNumber::class.java)) {
                    result.putParcelable("phoneNumber", this.phoneNumber as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PhoneNumber::class.java)) {
                    result.putSerializable(
                        "phoneNumber"
                        , this.phoneNumber as Serializable
                    )
                } else {
                    // Reached only when PhoneNumber implements neither interface; the Enum case in
                    // the message passes the Serializable test because Java enums are
                    // Serializable.
                    throw UnsupportedOperationException(PhoneNumber::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun equals(`object`: Any?): Boolean {
            if (this === `object`) {
                return true
            }
            if (`object` == null || javaClass != `object`.javaClass) {
                return false
            }
            val that = `object` as ActionLoginFragmentToVerifyPhoneNumberFragment
            if (if (phoneNumber != null) !phoneNumber.equals(that.phoneNumber) else that.phoneNumber != null) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = 0
            // Because result starts at 0, this equals phoneNumber.hashCode(), since 31*0 adds
            // nothing.
            result = 31 * result + (if (phoneNumber != null) phoneNumber.hashCode() else 0)
            return result
        }

        override fun toString(): String {
            return ("ActionLoginFragmentToVerifyPhoneNumberFragment("
                + "phoneNumber=" + phoneNumber
                + ")")
        }
    }

    companion object
}
