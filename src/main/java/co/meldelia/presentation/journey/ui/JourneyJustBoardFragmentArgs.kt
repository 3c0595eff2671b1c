/*
 * Carries the required journeyVehicleId string for its destination. fromBundle accepts it only
 * when the key exists with a non-null string, and otherwise throws IllegalArgumentException.
 */
package co.meldelia.presentation.journey.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class JourneyJustBoardFragmentArgs(
    val journeyVehicleId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JourneyJustBoardFragmentArgs {
            bundle.classLoader = JourneyJustBoardFragmentArgs::class.java.classLoader
            val __journeyVehicleId : String?
            if (bundle.containsKey("journeyVehicleId")) {
                // When the key is present, getString returns null for a stored null or a value
                // that is not a string, and such values are rejected below.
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
