/*
 * Defines no navigation actions, and the private constructor blocks instantiation.
 */
package co.meldelia.presentation.journey.ui

class JourneyJustBoardFragmentDirections private constructor() {
    companion object
}
