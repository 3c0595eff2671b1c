package co.meldelia.presentation.journey.ui

/**
 * Defines no navigation actions, and the private constructor prevents instances.
 */
public class JourneyFinalStopFragmentDirections private constructor() {
  public companion object
}
