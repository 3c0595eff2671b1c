/*
 * Holds no navigation actions; its private constructor prevents instances.
 */
package co.meldelia.presentation.journey.ui

class JourneyArrivedStopFragmentDirections private constructor() {
  companion object {
  }
}
