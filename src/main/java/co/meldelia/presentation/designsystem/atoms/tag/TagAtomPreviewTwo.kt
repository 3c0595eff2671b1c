package co.meldelia.presentation.designsystem.atoms.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import co.meldelia.presentation.tags.UiTag

@PreviewLightDark
@Composable
private fun TagAtomPreviewTwo() {
    // Renders the same TagAtom as TagAtomPreviewOne, showing "Attention" on the ATTENTION
    // background, in light and dark themes.
    TagAtom(text = "Attention", background = UiTag.ATTENTION.backgroundColor())
}
