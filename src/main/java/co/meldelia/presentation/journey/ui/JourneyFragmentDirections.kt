/*
 * Holds no navigation actions, and the private constructor blocks instantiation.
 */
package co.meldelia.presentation.journey.ui

class JourneyFragmentDirections private constructor() {
    companion object
}
