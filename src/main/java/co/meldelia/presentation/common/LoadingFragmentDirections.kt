/*
 * Builds the navigation action from the loading screen to the journey arrived stop screen, pairing
 * a fixed action id with a bundle that holds an optional vehicle id under the key
 * journey_vehicle_id.
 */
package co.meldelia.presentation.common

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.meldelia.presentation.R
import java.io.Serializable

class LoadingFragmentDirections private constructor() {
  public data class ActionLoadingFragmentToJourneyArrivedStopFragment(
    public val journeyVehicleId: Int? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loadingFragment_to_journeyArrivedStopFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Integer implements Serializable and not Parcelable, so the id is written with
        // putSerializable; a null id is still stored, as a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(Integer::class.java)) {
          result.putParcelable("journey_vehicle_id", this.journeyVehicleId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Integer::class.java)) {
          result.putSerializable("journey_vehicle_id", this.journeyVehicleId as Serializable?)
        }
        return result
      }
  }

  public companion object {
    public fun actionLoadingFragmentToJourneyArrivedStopFragment(journeyVehicleId: Int? = null):
        NavDirections = ActionLoadingFragmentToJourneyArrivedStopFragment(journeyVehicleId)
  }
}
