package co.meldelia.presentation.journey.ui.trippreview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun SpecialAttentionEmptyPreview() {
    // Covers the empty-list case, still with a null title.
    SpecialAttentionSection(
        specialAttentionItems = emptyList(),
        title = null
    )
}
