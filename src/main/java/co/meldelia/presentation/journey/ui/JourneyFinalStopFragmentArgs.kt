/*
 * Rebuilds the final-stop screen's single required vehicle id from a navigation Bundle. fromBundle
 * throws IllegalArgumentException when the key is missing or holds null, rather than falling back
 * to a default.
 */
package co.meldelia.presentation.journey.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class JourneyFinalStopFragmentArgs(
  val journeyVehicleId: String
) : NavArgs {
  public companion object {
    @Suppress("CAST_NEVER_SUCCEEDS")
    @JvmStatic
    fun fromBundle(bundle: Bundle): JourneyFinalStopFragmentArgs {
      // The class loader is set before any read, so the Bundle unparcels with this module's
      // classes.
      bundle.classLoader = JourneyFinalStopFragmentArgs::class.java.classLoader
      val __journeyVehicleId : String?
      if (bundle.containsKey("journeyVehicleId")) {
        __journeyVehicleId = bundle.getString("journeyVehicleId")
        if (__journeyVehicleId == null) {
          throw IllegalArgumentException("Argument \"journeyVehicleId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"journeyVehicleId\" is missing and does not have an android:defaultValue")
      }
      return JourneyFinalStopFragmentArgs(__journeyVehicleId)
    }
  }
}
