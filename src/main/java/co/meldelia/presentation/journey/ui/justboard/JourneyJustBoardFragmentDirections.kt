/*
 * Declares no navigation actions and cannot be instantiated.
 */
package co.meldelia.presentation.journey.ui.justboard

class JourneyJustBoardFragmentDirections private constructor() {
    companion object
}
