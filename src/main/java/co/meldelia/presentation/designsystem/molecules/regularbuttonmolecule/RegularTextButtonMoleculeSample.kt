/*
 * Provides a composable lambda that renders RegularTextButtonMolecule with the directions icon, a
 * "Button" label and a click that does nothing.
 */
package co.meldelia.presentation.designsystem.molecules.regularbuttonmolecule

import androidx.compose.runtime.Composable
import co.meldelia.driversapp.R

val regularTextButtonMoleculeSample: @Composable () -> Unit = {
        RegularTextButtonMolecule(
        iconRes = R.drawable.ic_directions,
        text = "Button",
        onClickAction = {},
    )
}
