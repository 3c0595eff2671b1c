/*
 * Rebuilds the report dialog's required ScreenType argument from a Bundle. Validation runs in
 * order: the key is present, the type can be stored in a Bundle and the value is non-null, and
 * each failure throws.
 */
package co.meldelia.presentation.report

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import co.meldelia.presentation.common.ScreenType
import java.io.Serializable

class ReportDialogFragmentArgs(
    screenType: ScreenType,
) : NavArgs {
    val screenType: ScreenType

    init {
        this.screenType = screenType
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportDialogFragmentArgs {
            // Setting the loader first lets the Bundle unmarshal a ScreenType defined in this app.
            bundle.classLoader = ReportDialogFragmentArgs::class.java.classLoader
            val screenType: ScreenType?
            if (!bundle.containsKey("screenType")) {
                throw IllegalArgumentException("Required argument \"screenType\" is missing and does not have an android:defaultValue")
            }
            // An enum ScreenType passes here, since Java enums are Serializable.
            if (!Parcelable::class.java.isAssignableFrom(ScreenType::class.java)
                && !Serializable::class.java.isAssignableFrom(ScreenType::class.java)
            ) {
                throw UnsupportedOperationException(
                    ScreenType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Key presence was checked above, but the stored value itself may still be null.
            screenType = bundle.get("screenType") as ScreenType?
            if (screenType == null) {
                throw IllegalArgumentException("Argument \"screenType\" is marked as non-null but was passed a null value.")
            }
            return ReportDialogFragmentArgs(screenType!!)
        }
    }

    override fun toString(): String {
        return "ReportDialogFragmentArgs(" + "screenType=" + screenType + ")"
    }

    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) {
            return true
        }
        if (`object` == null || javaClass != `object`.javaClass) {
            return false
        }
        var that = `object` as ReportDialogFragmentArgs
        // Instances are equal when their screen types are equal by ScreenType's own equals.
        return if (this.screenType != that.screenType) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        var result = 0
        // The result equals screenType.hashCode(), because the first term is 31*0.
        result = 31 * result + (if (screenType != null) screenType.hashCode() else 0)
        return result
    }
}
