/*
 * Supplies a close icon as a no-argument composable lambda, drawn through IconAtom from the
 * ic_close drawable.
 */
package co.meldelia.presentation.journey.ui.toolbar

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom

val CloseIconLambda: @Composable () -> Unit = {
	IconAtom(painterResource(R.drawable.ic_close), null,
			tint = MaterialTheme.colorScheme.primaryColor)
}
