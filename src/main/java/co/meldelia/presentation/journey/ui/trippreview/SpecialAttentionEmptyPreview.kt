package co.meldelia.presentation.journey.ui.trippreview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun SpecialAttentionEmptyPreview() {
    // Covers the empty-list case, with the default modifier.
    SpecialAttentionSection(
        modifier = Modifier,
        items = emptyList()
    )
}
