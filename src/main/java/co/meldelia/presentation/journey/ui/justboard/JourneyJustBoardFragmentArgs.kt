/*
 * Carries the single navigation argument, a non-null vehicle id string, and rebuilds it from a
 * Bundle, throwing IllegalArgumentException instead of returning a partly filled object.
 */
package co.meldelia.presentation.journey.ui.justboard

import android.os.Bundle

import androidx.navigation.NavArgs

data class JourneyJustBoardFragmentArgs(val journeyVehicleId: String) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JourneyJustBoardFragmentArgs {
            // Set before any read, so values are unparceled with this class's loader.
            bundle.classLoader = JourneyJustBoardFragmentArgs::class.java.classLoader
            val __journeyVehicleId: String?
            if (bundle.containsKey("journeyVehicleId")) {
                __journeyVehicleId = bundle.getString("journeyVehicleId")
                if (__journeyVehicleId == null) {
                    throw IllegalArgumentException("Argument \"journeyVehicleId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"journeyVehicleId\" is missing and does not have an android:defaultValue")
            }
            return JourneyJustBoardFragmentArgs(__journeyVehicleId)
        }
    }
}
