/*
 * Previews CircleIcon in light and dark themes, using the profile drawable with the theme's
 * primary colour as background and onPrimary as tint.
 */
package co.meldelia.presentation.designsystem.atoms.iconatom

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import co.meldelia.presentation.R

@PreviewLightDark()
@Composable
private fun CircleIconPreview() {
    CircleIcon(
        iconId = R.drawable.ic_profile,
        background = MaterialTheme.colorScheme.primary,
        tint = MaterialTheme.colorScheme.onPrimary
    )
}
