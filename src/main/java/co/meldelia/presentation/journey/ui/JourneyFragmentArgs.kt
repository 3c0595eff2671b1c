/*
 * Holds the one required navigation argument, journeyVehicleId. fromBundle rebuilds it from a
 * Bundle and throws IllegalArgumentException when the key is missing or its value is null.
 */
package co.meldelia.presentation.journey.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class JourneyFragmentArgs(
    val journeyVehicleId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JourneyFragmentArgs {
            // Setting the class loader lets the bundle unparcel its values with this class's
            // loader.
            bundle.classLoader = JourneyFragmentArgs::class.java.classLoader
            val __journeyVehicleId : String?
            if (bundle.containsKey("journeyVehicleId")) {
                __journeyVehicleId = bundle.getString("journeyVehicleId")
                if (__journeyVehicleId == null) {
                    throw IllegalArgumentException("Argument \"journeyVehicleId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"journeyVehicleId\" is missing and does not have an android:defaultValue")
            }
            return JourneyFragmentArgs(__journeyVehicleId)
        }
    }
}
