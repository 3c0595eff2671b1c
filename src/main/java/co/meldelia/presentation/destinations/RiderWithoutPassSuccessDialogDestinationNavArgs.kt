package co.meldelia.presentation.destinations

/**
 *
 * Data structure for type-safe arguments
 *
 */
public data class RiderWithoutPassSuccessDialogDestinationNavArgs(
  public val riderName: String
)
