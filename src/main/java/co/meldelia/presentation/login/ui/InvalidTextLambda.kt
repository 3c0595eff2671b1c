/*
 * Holds a composable that shows the invalid phone number text resource. Its color comes from the
 * primaryColor extension on the theme color scheme, not from the scheme's primary slot.
 */
package co.meldelia.presentation.login.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.primaryColor

val invalidTextLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.verify_phone_number_invalid_text),
        color = MaterialTheme.colorScheme.primaryColor
    )
}
