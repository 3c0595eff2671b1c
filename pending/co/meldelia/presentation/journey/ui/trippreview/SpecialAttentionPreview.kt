package co.meldelia.presentation.journey.ui.trippreview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import co.meldelia.core.model.tags.SpecialAttentionItem
import co.meldelia.core.model.tags.Tag

@Preview
@Composable
fun SpecialAttentionPreview() {
    // Renders three distinct tags, paired with 1, 2 and 3, and passes a null title.
    SpecialAttentionSection(
        specialAttentionItems = listOf(
            SpecialAttentionItem(Tag.ATTENTION, 1),
            SpecialAttentionItem(Tag.VISITOR, 2),
            SpecialAttentionItem(Tag.HEARING_IMPAIRED, 3)
        ),
        title = null
    )
}
