/*
 * Pairs a tag with an integer count, which is not range-checked.
 */
package co.meldelia.core.model.tags

data class SpecialAttentionItem(
    val tag: Tag,
    val count: Int,
)
