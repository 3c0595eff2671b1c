/*
 * Renders the camera-check message as one TextAtom, with its text from string resources and its
 * style from the theme's regular body typography. It takes no parameters and keeps no state.
 */
package co.meldelia.presentation.qrcode

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom

/** Shown in the scanner's snackbar area while the camera stream is being checked. */
@Composable
fun CheckCameraStreamingSnackbar() {
    TextAtom(
        text = stringResource(R.string.check_camera_streaming),
        style = MaterialTheme.typography.bodyRegular()
    )
}
