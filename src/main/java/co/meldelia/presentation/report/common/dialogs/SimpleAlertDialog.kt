/*
 * Shows a modal alert with a title, a message and one OK button, wrapped in applyTheme with
 * darkTheme set to false whatever the system mode. No dismiss button is given, so OK and the
 * dismiss request are the only ways out.
 */
package co.meldelia.presentation.report.common.dialogs

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.applyTheme

/**
 * The OK button only calls onPrimaryClicked and the dialog stays until the caller stops showing it. Back
 * or an outside tap calls onSecondaryClicked instead.
 */
@Composable
fun SimpleAlertDialog(
    title: String,
    message: String,
    onPrimaryClicked: () -> Unit,
    onSecondaryClicked: () -> Unit,
) {
    applyTheme(darkTheme = false) {
        Surface {
            // Turning off usePlatformDefaultWidth below lets the dialog take its width from its
            // content rather than the platform's default dialog width.
            AlertDialog(
                onDismissRequest = onSecondaryClicked,
                confirmButton = {
                    TextButton(onClick = { onPrimaryClicked() }) {
                        Text(stringResource(R.string.ok).uppercase())
                    }
                },
                title = {
                    Text(text = title)
                },
                shape = RoundedCornerShape(8.dp),
                text = {
                    Text(text = message)
                },
                properties = DialogProperties(usePlatformDefaultWidth = false)
            )

        }

    }
}
