/*
 * Holds a RowScope composable that shows the resend-code string resource in the theme's primary
 * color, for button content. It does not trigger any action itself.
 */
package co.meldelia.presentation.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.meldelia.driversapp.R

val resendCodeButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.verify_phone_number_btn_resend_code),
        color = MaterialTheme.colorScheme.primary
    )
}
