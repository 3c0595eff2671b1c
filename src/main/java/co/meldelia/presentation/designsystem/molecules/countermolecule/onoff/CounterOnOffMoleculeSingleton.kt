/*
 * Sample counter with the up arrow enabled, the Embark label, no-op clicks and count 0, so its
 * down arrow is disabled.
 */
package co.meldelia.presentation.designsystem.molecules.countermolecule.onoff

import androidx.compose.runtime.Composable

val CounterOnOffMoleculeSingleton: @Composable () -> Unit = {
    CounterOnOffMolecule(upArrowState = ArrowState.Enabled, counterType = CounterType.Embark, {}, {}, count = 0)
}
