/*
 * Holds an icon composable that shows the cancel drawable, tinted with the theme's primary color
 * and labelled "clear email" for accessibility services.
 */
package co.meldelia.presentation.login.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.meldelia.driversapp.R

val clearEmailIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_cancel),
        contentDescription = "clear email",
        tint = MaterialTheme.colorScheme.primary
    )
}
