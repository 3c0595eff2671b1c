/*
 * Shows the close drawable through the design-system IconAtom; the fixed "Close" text is what
 * screen readers announce for it.
 */
package co.meldelia.presentation.nfc.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import co.meldelia.driversapp.R
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom

@Composable
fun CloseIconContent() {

    IconAtom(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = "Close"
    )

}
