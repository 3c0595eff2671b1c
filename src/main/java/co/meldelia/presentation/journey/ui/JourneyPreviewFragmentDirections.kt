/*
 * Creates the navigation action from the journey preview screen to the service type info screen.
 * The action packs an optional job type and driver id into a Bundle under fixed keys.
 */
package co.meldelia.presentation.journey.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.meldelia.core.model.JobType
import co.meldelia.driversapp.R
import java.io.Serializable

/**
 * The private constructor means the action can only be obtained through the companion factory.
 */
class JourneyPreviewFragmentDirections private constructor() {
  data class ActionJourneyPreviewFragmentToServiceTypeInfoFragment(
    val jobType: JobType? = null,
    val driverId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_journeyPreviewFragment_to_serviceTypeInfoFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The job type is stored as a Parcelable if JobType implements Parcelable, otherwise as a
        // Serializable. If JobType is neither, no jobType key is written at all.
        if (Parcelable::class.java.isAssignableFrom(JobType::class.java)) {
          result.putParcelable("jobType", this.jobType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(JobType::class.java)) {
          result.putSerializable("jobType", this.jobType as Serializable?)
        }
        // The driverId key is always written, even when its value is null.
        result.putString("driverId", this.driverId)
        return result
      }
  }

  companion object {
    fun actionJourneyPreviewFragmentToServiceTypeInfoFragment(
      jobType: JobType? = null,
      driverId: String? = null
    ): NavDirections = ActionJourneyPreviewFragmentToServiceTypeInfoFragment(jobType, driverId)
  }
}
