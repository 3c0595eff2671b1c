/*
 * Holds a shared composable lambda that draws the vehicle icon for the map.
 */
package co.meldelia.presentation.map.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import co.meldelia.driversapp.R
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom

/**
 * Passes Color.Unspecified as the tint, with a fixed content description for accessibility.
 */
internal val vehicleIconLambda: @Composable () -> Unit = {
    IconAtom(
        painter = painterResource(R.drawable.ic_vehicle),
        contentDescription = "Vehicle location",
        tint = Color.Unspecified
    )
}
