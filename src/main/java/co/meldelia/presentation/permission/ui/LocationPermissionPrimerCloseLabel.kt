/*
 * Shows the primer's close-button text, upper-cased, inside a row.
 */
package co.meldelia.presentation.permission.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.meldelia.driversapp.R

@Composable
internal fun RowScope.LocationPermissionPrimerCloseLabel() {
    // Upper-casing is locale-invariant and is applied after the resource resolves for the current
    // configuration.
    Text(
        text = stringResource(id = R.string.location_permission_primer_close_btn_text).uppercase()
    )
}
