/*
 * Parcelable holder of instruction text, journey type, the isUts flag and an Int error that is
 * null unless given.
 */
package co.meldelia.presentation.driverinstructions.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DriverInstructionsUi(
    val isUts: Boolean,
    val driverInstructions: String,
    val journeyType: DriverInstructionsFragment.Companion.JourneyType,
    val error: Int? = null
) : Parcelable
