/*
 * Previews SpecialAttentionSection filled with sample SpecialAttentionItem entries, alongside the
 * empty-list preview.
 */
package co.meldelia.presentation.journey.ui.trippreview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import co.meldelia.core.model.tags.SpecialAttentionItem
import co.meldelia.core.model.tags.Tag

/**
 * Each item is built positionally from a Tag constant and an integer, so the section gets more
 * than one entry.
 */
@Preview
@Composable
fun SpecialAttentionPreview() {
    // Renders three distinct tags, paired with 1, 2 and 3, with the default modifier.
    SpecialAttentionSection(
        modifier = Modifier,
        items = listOf(
            SpecialAttentionItem(Tag.ATTENTION, 1),
            SpecialAttentionItem(Tag.VISITOR, 2),
            SpecialAttentionItem(Tag.HEARING_IMPAIRED, 3)
        )
    )
}
