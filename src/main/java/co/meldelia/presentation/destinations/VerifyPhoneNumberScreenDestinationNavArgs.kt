package co.meldelia.presentation.destinations

import co.meldelia.core.model.PhoneNumber

/**
 *
 * Data structure for type-safe arguments
 *
 */
public data class VerifyPhoneNumberScreenDestinationNavArgs(
  public val phoneNumber: PhoneNumber
)
