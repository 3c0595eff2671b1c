/*
 * Shows the three avatar variants in a centered column with spacers between them, in light and
 * dark previews. The two text variants are given the same initials.
 */
package co.meldelia.presentation.designsystem.molecules.intitalsmolecule

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.PreviewLightDark

import co.meldelia.presentation.maintenance.VerticalSpacer

@PreviewLightDark
@Composable
fun AvatarPreview() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        AvatarLarge(text = "PS")
        VerticalSpacer()
        AvatarSmall(name = "PS")
        VerticalSpacer()
        DefaultAvatar()
    }
}
