/*
 * Holds a composable that shows the invalid phone number title resource at 18 sp. It uses the same
 * primaryColor extension color as invalidTextLambda, so the title and body match.
 */
package co.meldelia.presentation.login.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.primaryColor

val invalidTitleLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.verify_phone_number_invalid_title),
        color = MaterialTheme.colorScheme.primaryColor,
        fontSize = 18.sp
    )
}
