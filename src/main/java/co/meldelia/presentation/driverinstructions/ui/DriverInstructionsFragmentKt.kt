/*
 * Declares an empty public object that adds no members or behaviour.
 */
package co.meldelia.presentation.driverinstructions.ui

public object DriverInstructionsFragmentKt {
}
