/*
 * Builds the navigation actions that lead away from the upcoming jobs screen, each exposing an
 * action id and a bundle of arguments. The journey action carries one vehicle id string, and the
 * login action carries constant values. Both compare by value, so two actions with the same
 * arguments are treated as equal.
 */
package co.meldelia.presentation.upcomingjobs.ui

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import co.meldelia.driversapp.R

@StabilityInferred(parameters = 0)
class UpcomingJobsFragmentDirections {

    companion object

    class ActionUpcomingJobsFragmentToJourneyFragment(
        private val journeyVehicleId: String
    ) : NavDirections {

        override val actionId: Int = R.id.action_upcomingJobsFragment_to_journeyFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so changing a returned bundle never affects
                // later reads.
                val result = Bundle()
                result.putString("journeyVehicleId", this.journeyVehicleId)
                return result
            }

        fun getJourneyVehicleId(): String = journeyVehicleId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Requires the exact runtime class, so a subclass never equals this action; equality
            // then rests only on journeyVehicleId, consistent with hashCode.
            if (other == null || other::class != ActionUpcomingJobsFragmentToJourneyFragment::class) return false

            other as ActionUpcomingJobsFragmentToJourneyFragment

            return journeyVehicleId == other.journeyVehicleId
        }

        override fun hashCode(): Int = journeyVehicleId.hashCode()

        override fun toString(): String {
            return "ActionUpcomingJobsFragmentToJourneyFragment(journeyVehicleId=$journeyVehicleId)"
        }
    }

    // Arguments are fixed: number is always null and prefix always 0.
    class ActionUpcomingJobsFragmentToLoginFragment : NavDirections {

        /**
         * Points at the global login action id rather than one tied to this screen.
         */
        override val actionId: Int = R.id.action_global_loginFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key is stored with a null value, so the bundle still contains it.
                result.putString("number", null)
                result.putInt("prefix", 0)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other::class != ActionUpcomingJobsFragmentToLoginFragment::class) return false

            return true
        }

        /**
         * All instances are equal, so a constant hash stays consistent with equals.
         */
        override fun hashCode(): Int = 0

        override fun toString(): String {
            return "ActionUpcomingJobsFragmentToLoginFragment(number=null, prefix=0)"
        }
    }
}
