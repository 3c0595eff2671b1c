/*
 * Carries the journeyVehicleId navigation argument to the fragment through a Bundle under the key
 * "journeyVehicleId"; toBundle and fromBundle reverse each other.
 */
package co.meldelia.presentation.journey.ui

import android.os.Bundle

import androidx.navigation.NavArgs

data class JourneyArrivedStopFragmentArgs(
  val journeyVehicleId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("journeyVehicleId", this.journeyVehicleId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): JourneyArrivedStopFragmentArgs {
      // fromBundle throws IllegalArgumentException when the key is absent or holds null, so every
      // built instance has a non-null id.
      bundle.classLoader = JourneyArrivedStopFragmentArgs::class.java.classLoader
      val __journeyVehicleId : String?
      if (bundle.containsKey("journeyVehicleId")) {
        __journeyVehicleId = bundle.getString("journeyVehicleId")
        if (__journeyVehicleId == null) {
          throw IllegalArgumentException("Argument \"journeyVehicleId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"journeyVehicleId\" is missing and does not have an android:defaultValue")
      }
      return JourneyArrivedStopFragmentArgs(__journeyVehicleId)
    }
  }
}
