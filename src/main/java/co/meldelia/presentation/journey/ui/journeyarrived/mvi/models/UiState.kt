/*
 * Holds the flags and preformatted count strings that the stop screen renders; buttonText is a
 * string resource ID.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi.models

import androidx.annotation.StringRes

data class UiState(
  val showRefreshButton: Boolean,
  val showScanButton: Boolean,
  val isScanToBoard: Boolean,
  val forceDisembark: Boolean,

  val totalPassengersOnBoard: String,
  val onBoard: String,
  val boarding: String,
  val gettingOff: String,
  val departureButtonEnabled: Boolean = true,
  @StringRes val buttonText: Int,
)
