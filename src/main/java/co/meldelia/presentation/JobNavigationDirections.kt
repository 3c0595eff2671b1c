/*
 * Builds navigation actions for four global destinations. Each nested class pairs a fixed action
 * ID from R with a Bundle of string arguments, and each companion factory returns one typed only
 * as NavDirections. Equality, hashing and toString use the constructor values, not the Bundle, so
 * two actions with the same arguments compare equal. The three journey actions share one shape and
 * one Bundle key, "journeyVehicleId"; the service type action carries two values.
 */
package co.meldelia.presentation

import android.os.Bundle
import androidx.navigation.NavDirections

public class JobNavigationDirections {
    /**
     * Every argument defaults to null, so each factory can be called bare; a null is still put
     * into the Bundle under its key.
     */
    public companion object {
        public fun actionGlobalJourneyFinalStopFragment(journeyVehicleId: String? = null):
                NavDirections = ActionGlobalJourneyFinalStopFragment(journeyVehicleId)

        public fun actionGlobalJourneyJustBoardFragment(journeyVehicleId: String? = null):
                NavDirections = ActionGlobalJourneyJustBoardFragment(journeyVehicleId)

        public fun actionGlobalJourneyPreviewFragment(journeyVehicleId: String? = null):
                NavDirections = ActionGlobalJourneyPreviewFragment(journeyVehicleId)

        public fun actionGlobalServiceTypeInfoFragment(jobType: String? = null, driverId: String? = null): NavDirections = ActionGlobalServiceTypeInfoFragment(
            jobType, driverId)
    }

    /**
     * jobType goes into the Bundle under the key "type", not "jobType", so the destination finds
     * it there.
     */
    public class ActionGlobalServiceTypeInfoFragment(
        public val jobType: String? = null,
        public val driverId: String? = null,
    ) : NavDirections {
        public override val actionId: Int = co.meldelia.presentation.R.id.action_global_serviceTypeInfoFragment

        /**
         * Filled once at construction; both properties are read-only, so it holds the values given
         * to the constructor.
         */
        public override val arguments: Bundle = Bundle().apply {
            putString("type", jobType)
            putString("driverId", driverId)
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Only another ActionGlobalServiceTypeInfoFragment can be equal, and then only when
            // both jobType and driverId match.
            if (other == null || this::class != other::class) return false

            other as ActionGlobalServiceTypeInfoFragment

            if (jobType != other.jobType) return false
            if (driverId != other.driverId) return false

            return true
        }

        public override fun hashCode(): Int {
            // Combines the two hashes with a 31 multiplier, nulls counting as 0; e.g. jobType null
            // and driverId "a" give 31 * 0 + 97 = 97.
            var result = jobType?.hashCode() ?: 0
            result = 31 * result + (driverId?.hashCode() ?: 0)
            return result
        }

        public override fun toString(): String =
                "ActionGlobalServiceTypeInfoFragment(jobType=$jobType, driverId=$driverId)"
    }

    /**
     * Targets action_global_journeyPreviewFragment with journeyVehicleId as its only argument.
     */
    public class ActionGlobalJourneyPreviewFragment(
        public val journeyVehicleId: String? = null,
    ) : NavDirections {
        public override val actionId: Int =
                co.meldelia.presentation.R.id.action_global_journeyPreviewFragment

        public override val arguments: Bundle = Bundle().apply {
            putString("journeyVehicleId", journeyVehicleId)
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Also rejects null, since other?.javaClass is then null and differs from this class.
            if (javaClass != other?.javaClass) return false

            other as ActionGlobalJourneyPreviewFragment

            if (journeyVehicleId != other.journeyVehicleId) return false

            return true
        }

        /**
         * Matches equals, which compares only journeyVehicleId; a null ID hashes to 0.
         */
        public override fun hashCode(): Int = journeyVehicleId?.hashCode() ?: 0

        public override fun toString(): String =
                "ActionGlobalJourneyPreviewFragment(journeyVehicleId=$journeyVehicleId)"
    }

    /**
     * Same shape as the preview action, but with the just-board action ID.
     */
    public class ActionGlobalJourneyJustBoardFragment(
        public val journeyVehicleId: String? = null,
    ) : NavDirections {
        public override val actionId: Int =
                co.meldelia.presentation.R.id.action_global_journeyJustBoardFragment

        public override val arguments: Bundle = Bundle().apply {
            putString("journeyVehicleId", journeyVehicleId)
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ActionGlobalJourneyJustBoardFragment

            if (journeyVehicleId != other.journeyVehicleId) return false

            return true
        }

        public override fun hashCode(): Int = journeyVehicleId?.hashCode() ?: 0

        public override fun toString(): String =
                "ActionGlobalJourneyJustBoardFragment(journeyVehicleId=$journeyVehicleId)"
    }

    /**
     * Same shape as the preview action, but with the final-stop action ID.
     */
    public class ActionGlobalJourneyFinalStopFragment(
        public val journeyVehicleId: String? = null,
    ) : NavDirections {
        public override val actionId: Int =
                co.meldelia.presentation.R.id.action_global_journeyFinalStopFragment

        public override val arguments: Bundle = Bundle().apply {
            putString("journeyVehicleId", journeyVehicleId)
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ActionGlobalJourneyFinalStopFragment

            if (journeyVehicleId != other.journeyVehicleId) return false

            return true
        }

        public override fun hashCode(): Int = journeyVehicleId?.hashCode() ?: 0

        public override fun toString(): String =
                "ActionGlobalJourneyFinalStopFragment(journeyVehicleId=$journeyVehicleId)"
    }
}
