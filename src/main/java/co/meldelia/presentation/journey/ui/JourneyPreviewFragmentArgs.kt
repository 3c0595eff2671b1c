/*
 * Builds the typed argument holder for the journey preview screen from a Bundle, reading the one
 * required string, journeyVehicleId.
 */
package co.meldelia.presentation.journey.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class JourneyPreviewFragmentArgs(
  val journeyVehicleId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): JourneyPreviewFragmentArgs {
      // The Bundle's class loader is set before any value is read from it.
      bundle.classLoader = JourneyPreviewFragmentArgs::class.java.classLoader
      val __journeyVehicleId : String?
      if (bundle.containsKey("journeyVehicleId")) {
        __journeyVehicleId = bundle.getString("journeyVehicleId")
        // A key that is present but holds null is rejected with its own message, separate from the
        // missing-key case.
        if (__journeyVehicleId == null) {
          throw IllegalArgumentException("Argument \"journeyVehicleId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"journeyVehicleId\" is missing and does not have an android:defaultValue")
      }
      return JourneyPreviewFragmentArgs(__journeyVehicleId)
    }
  }
}
