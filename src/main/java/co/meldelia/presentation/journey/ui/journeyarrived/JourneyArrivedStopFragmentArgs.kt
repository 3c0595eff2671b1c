/*
 * Carries the single required journeyVehicleId navigation argument and rebuilds it from a Bundle.
 * fromBundle throws IllegalArgumentException when the key is absent.
 */
package co.meldelia.presentation.journey.ui.journeyarrived

import android.os.Bundle
import androidx.navigation.NavArgs

data class JourneyArrivedStopFragmentArgs(
  val journeyVehicleId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): JourneyArrivedStopFragmentArgs {
      // The class loader is set before any value is read, so the bundle unmarshals with this
      // class's loader.
      bundle.setClassLoader(JourneyArrivedStopFragmentArgs::class.java.classLoader)
      val __journeyVehicleId : String?
      if (bundle.containsKey("journeyVehicleId")) {
        __journeyVehicleId = bundle.getString("journeyVehicleId")
        // A key that is present but holds null is rejected as well, because the property is
        // non-null.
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
