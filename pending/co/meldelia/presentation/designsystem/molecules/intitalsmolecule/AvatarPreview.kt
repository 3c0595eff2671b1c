package co.meldelia.presentation.designsystem.molecules.intitalsmolecule

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import co.meldelia.presentation.maintenance.VerticalSpacer

@PreviewMD3
@Composable
fun AvatarPreview() {
    // Stacks all three variants, with the same initials at both sizes so they can be compared.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        AvatarLarge(text = "PS")
        VerticalSpacer()
        AvatarSmall(name = "PS")
        VerticalSpacer()
        DefaultAvatar()
    }
}
