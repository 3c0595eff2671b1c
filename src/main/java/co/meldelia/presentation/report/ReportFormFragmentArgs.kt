/*
 * Rebuilds the report form's required ReportFormData argument from a Bundle, checking in turn that
 * the key exists, that the type is Parcelable or Serializable and that the value is non-null.
 * Equality and hashing delegate to ReportFormData.
 */
package co.meldelia.presentation.report

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

class ReportFormFragmentArgs(
    reportData: ReportFormFragment.ReportFormData,
) : NavArgs {
    val reportData: ReportFormFragment.ReportFormData

    init {
        this.reportData = reportData
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportFormFragmentArgs {
            // The loader must be set before bundle.get so the nested ReportFormData class can be
            // unmarshalled.
            bundle.classLoader = ReportFormFragmentArgs::class.java.classLoader
            val reportData: ReportFormFragment.ReportFormData?
            if (!bundle.containsKey("reportData")) {
                throw IllegalArgumentException("Required argument \"reportData\" is missing and does not have an android:defaultValue")
            }
            // The check inspects the declared class rather than the stored value, so it gives the
            // same outcome on every call.
            if (!Parcelable::class.java.isAssignableFrom(ReportFormFragment.ReportFormData::class.java)
                && !Serializable::class.java.isAssignableFrom(ReportFormFragment.ReportFormData::class.java)
            ) {
                throw UnsupportedOperationException(
                    ReportFormFragment.ReportFormData::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A present key with a null value reaches the check below and throws
            // IllegalArgumentException.
            reportData = bundle.get("reportData") as ReportFormFragment.ReportFormData?
            if (reportData == null) {
                throw IllegalArgumentException("Argument \"reportData\" is marked as non-null but was passed a null value.")
            }
            return ReportFormFragmentArgs(reportData!!)
        }
    }

    override fun toString(): String {
        return "ReportFormFragmentArgs(" + "reportData=" + reportData + ")"
    }

    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) {
            return true
        }
        if (`object` == null || javaClass != `object`.javaClass) {
            return false
        }
        var that = `object` as ReportFormFragmentArgs
        // Delegates to ReportFormData.equals through Kotlin's != operator.
        return if (this.reportData != that.reportData) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        var result = 0
        // For example, a reportData that hashes to 7 gives 31*0+7 = 7.
        result = 31 * result + (if (reportData != null) reportData.hashCode() else 0)
        return result
    }
}
