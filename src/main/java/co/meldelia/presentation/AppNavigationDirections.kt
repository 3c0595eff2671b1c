/*
 * Defines navigation actions to the app's global destinations. The companion's factory methods
 * build NavDirections objects that pair an action ID with a Bundle of arguments for the target
 * screen. Each action behaves as a value: its equality, hash and text follow its arguments, so two
 * actions with equal arguments compare equal. The Bundle is built fresh each time arguments is
 * read.
 */
package co.meldelia.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.ScreenType
import co.meldelia.presentation.report.ReportFormFragment
import java.io.Serializable

public class AppNavigationDirections private constructor() {
    public companion object {
        /**
         * Uses the defaults, so the login screen receives number "" and prefix 1.
         */
        public fun createLoginFragmentAction(): NavDirections =
            ActionGlobalLoginFragment()

        public fun createReportFormAction(reportData: ReportFormFragment.ReportFormData):
            NavDirections =
            ActionGlobalReportFormFragment(reportData)

        public fun createReportDialogAction(screenType: ScreenType): NavDirections =
            ActionGlobalReportDialogFragment(screenType)
    }

    /**
     * Both arguments have defaults, and both are always written to the Bundle, even when number is
     * null.
     */
    public class ActionGlobalLoginFragment(
        public val number: String? = "",
        public val prefix: Int = 1,
    ) : NavDirections {
        public override val actionId: Int
            get() = R.id.action_global_loginFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("prefix", this.prefix)
                // A null number is stored as a null string entry under "number".
                result.putString("number", this.number)
                return result
            }

        public override fun toString(): String =
            "ActionGlobalLoginFragment(number=${this.number}, prefix=${this.prefix})"

        public override fun hashCode(): Int {
            // Kotlin's nullable hashCode gives 0 for a null number, so a null number and "" hash
            // the same. For example, "" with prefix 1 gives 31*0+1 = 1.
            var result = number.hashCode()
            result = 31 * result + prefix
            return result
        }

        /**
         * Equal only when both number and prefix match, and two null numbers count as equal.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalLoginFragment) return false

            if (number != other.number) return false
            if (prefix != other.prefix) return false
            return true
        }
    }

    public class ActionGlobalReportFormFragment(
        public val reportData: ReportFormFragment.ReportFormData,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_global_reportFormFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type check runs each time arguments is read. Parcelable is preferred over
                // Serializable, so a type implementing both is stored with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(ReportFormFragment.ReportFormData::class.java)) {
                    result.putParcelable("reportData", this.reportData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ReportFormFragment.ReportFormData::class.java)) {
                    result.putSerializable("reportData", this.reportData as Serializable)
                } else {
                    // The message mentions Enum because every Java enum implements Serializable
                    // and so would take the branch above.
                    throw UnsupportedOperationException(ReportFormFragment.ReportFormData::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        public override fun toString(): String = "ActionGlobalReportFormFragment(reportData=${this.reportData})"

        /**
         * Hash and equality depend only on reportData, so they follow ReportFormData's own equals.
         */
        public override fun hashCode(): Int = reportData.hashCode()

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalReportFormFragment) return false

            if (reportData != other.reportData) return false
            return true
        }
    }

    public class ActionGlobalReportDialogFragment(
        public val screenType: ScreenType
    ) : NavDirections {
        public override val actionId: Int = R.id.action_global_reportDialogFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Same rule as for reportData: ScreenType is stored as Parcelable if it can be,
                // otherwise as Serializable, and a type that is neither makes reading arguments
                // throw.
                if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
                    result.putParcelable("screenType", this.screenType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
                    result.putSerializable("screenType", this.screenType as Serializable)
                } else {
                    throw UnsupportedOperationException(ScreenType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        public override fun toString(): String =
            "ActionGlobalReportDialogFragment(screenType=${this.screenType})"

        /**
         * Equal actions always hash equally, because both depend only on screenType.
         */
        public override fun hashCode(): Int = screenType.hashCode()

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalReportDialogFragment) return false

            if (screenType != other.screenType) return false
            return true
        }
    }
}
