/*
 * Directions holder with an empty companion, so it offers no navigation actions.
 */
package co.meldelia.presentation.journey.ui.journeyarrived

class JourneyArrivedStopFragmentDirections {
  companion object {
  }
}
