/*
 * Maps each core Tag value to the UiTag of the same name; the JvmName annotation fixes the
 * Java-facing class name as UiTagKt.
 */
@file:JvmName("UiTagKt")

package co.meldelia.presentation.tags

import co.meldelia.core.model.tags.Tag

fun toUiTag(tag: Tag): UiTag {
    // As an expression with no else branch, this when must cover every Tag, so a new Tag fails
    // compilation until it is mapped here.
    return when (tag) {
        Tag.ATTENTION -> UiTag.ATTENTION
        Tag.CHAPERONE -> UiTag.CHAPERONE
        Tag.HEARING_IMPAIRED -> UiTag.HEARING_IMPAIRED
        Tag.VISUALLY_IMPAIRED -> UiTag.VISUALLY_IMPAIRED
        Tag.LANGUAGE_DIFFICULTIES -> UiTag.LANGUAGE_DIFFICULTIES
        Tag.MUST_BE_MET -> UiTag.MUST_BE_MET
        Tag.SEND -> UiTag.SEND
        Tag.VISITOR -> UiTag.VISITOR
        Tag.WHEELCHAIR_ACCESS -> UiTag.WHEELCHAIR_ACCESS
    }
}
