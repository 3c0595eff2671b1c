/*
 * Holds the login screen's navigation arguments and rebuilds them from a Bundle; equality and
 * hashing cover both the nullable number and the prefix.
 */
package co.meldelia.presentation.login.ui

import android.os.Bundle
import androidx.navigation.NavArgs

class LoginFragmentArgs(
    number: String?,
    prefix: Int,
) : NavArgs {
    val number: String?
    val prefix: Int

    init {
        this.number = number
        this.prefix = prefix
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Setting this class's loader lets the Bundle unmarshal stored values with the app's
            // classes.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val prefix: Int
            // prefix is optional: a missing key yields 0 rather than an error.
            if (bundle.containsKey("prefix")) {
                prefix = bundle.getInt("prefix")
            } else {
                prefix = 0
            }
            // The number key is required, but its stored value may be null, and a present null is
            // accepted.
            if (!bundle.containsKey("number")) {
                throw IllegalArgumentException("Required argument \"number\" is missing and does not have an android:defaultValue")
            }
            var number = bundle.getString("number")
            return LoginFragmentArgs(number, prefix)
        }
    }

    override fun toString(): String {
        return ("LoginFragmentArgs("
            + "number=" + number
            + ", prefix=" + prefix
            + ")")
    }

    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) {
            return true
        }
        if (`object` == null || javaClass != `object`.javaClass) {
            return false
        }
        val that = `object` as LoginFragmentArgs
        if (if (number != null) !number!!.equals(that.number) else that.number != null) {
            return false
        }
        if (prefix != that.prefix) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // For a null number and prefix 44, result becomes 31*0+0 = 0, then 31*0+44 = 44.
        result = 31 * result + (if (number != null) number!!.hashCode() else 0)
        result = 31 * result + prefix
        return result
    }
}
