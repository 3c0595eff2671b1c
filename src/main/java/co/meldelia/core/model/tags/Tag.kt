/*
 * Lists nine tag kinds and resolves text to a tag regardless of case.
 */
package co.meldelia.core.model.tags

enum class Tag {
    ATTENTION,
    CHAPERONE,
    HEARING_IMPAIRED,
    LANGUAGE_DIFFICULTIES,
    MUST_BE_MET,
    SEND,
    VISITOR,
    VISUALLY_IMPAIRED,
    WHEELCHAIR_ACCESS,
    /**
     * The semicolon ends the entry list so that the companion object can follow.
     */
    ;

    companion object {
        /**
         * Returns the first entry whose name matches ignoring case, so "wheelchair_access" gives
         * WHEELCHAIR_ACCESS, and unmatched text gives null.
         */
        fun fromString(value: String): Tag? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
