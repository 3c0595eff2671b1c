package co.meldelia.presentation.designsystem.atoms.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import co.meldelia.presentation.tags.UiTag

@PreviewLightDark
@Composable
private fun TagAtomPreviewOne() {
    // Previews TagAtom in light and dark themes, showing "Attention" on the ATTENTION tag's
    // background colour.
    TagAtom(text = "Attention", background = UiTag.ATTENTION.backgroundColor())

}
