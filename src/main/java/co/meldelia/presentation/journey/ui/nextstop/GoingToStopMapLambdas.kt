/*
 * Keeps two composable lambdas as top-level values, so every use shares one instance instead of
 * building a new lambda on each composition: a vehicle marker icon and the body of a navigate
 * button.
 */
package co.meldelia.presentation.journey.ui.nextstop

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.maintenance.VerticalSpacer

/**
 * Color.Unspecified leaves the drawable's own colors untinted.
 */
internal val vehicleIconLambda: @Composable() (() -> Unit) = {
    IconAtom(painter = painterResource(R.drawable.ic_vehicle), contentDescription = "Vehicle location", tint = Color.Unspecified)
}

/**
 * Row content: a directions icon, an 8 dp spacer and a Navigate label, with both icon and label in
 * the primary color.
 */
internal val navigateButtonLambda: @Composable() (RowScope.() -> Unit) = {
    IconAtom(painter = painterResource(R.drawable.ic_directions), contentDescription = "Navigate", tint = MaterialTheme.colorScheme.primary)
    VerticalSpacer(height = 8.dp)
    TextAtom(text = "Navigate", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.toolbarTitleStyle())
}
