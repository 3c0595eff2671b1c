/*
 * Declares an empty class with an empty companion object and no members.
 */
package co.meldelia.presentation.driverinstructions

class DriverInstructionsFragmentDirections {

    companion object
}
