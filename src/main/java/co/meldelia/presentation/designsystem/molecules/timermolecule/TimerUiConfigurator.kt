/*
 * Declares TimerUiConfigurator as an interface with no members of its own.
 */
package co.meldelia.presentation.designsystem.molecules.timermolecule

interface TimerUiConfigurator
