/*
 * Lists the rider tags the interface can show, each with a title string resource, an explanatory
 * string resource and its own background colour.
 */
package co.meldelia.presentation.tags

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import co.meldelia.driversapp.R

/**
 * backgroundColor is a composable lambda rather than a Color, so it can be read only from
 * composable code.
 */
enum class UiTag(
    @StringRes val titleRes: Int,
    @StringRes val textRes: Int,
    val backgroundColor: @Composable () -> Color
) {
    ATTENTION(R.string.tag_attention_title, R.string.tag_attention_text, UiTagColor1),
    CHAPERONE(R.string.tag_chaperone_title, R.string.tag_chaperone_text, UiTagColor2),
    HEARING_IMPAIRED(R.string.tag_hearing_impaired_title, R.string.tag_hearing_impaired_text, UiTagColor3),
    LANGUAGE_DIFFICULTIES(R.string.tag_language_difficulties_title, R.string.tag_language_difficulties_text, UiTagColor4),
    MUST_BE_MET(R.string.tag_must_be_met_title, R.string.tag_must_be_met_text, UiTagColor5),
    SEND(R.string.tag_send_title, R.string.tag_send_text, UiTagColor6),
    VISITOR(R.string.tag_visitor_title, R.string.tag_visitor_text, UiTagColor7),
    VISUALLY_IMPAIRED(R.string.tag_visually_impaired_title, R.string.tag_visually_impaired_text, UiTagColor8),
    WHEELCHAIR_ACCESS(R.string.tag_wheelchair_access_title, R.string.tag_wheelchair_access_text, UiTagColor9);

    companion object {
        /**
         * all is entries in declaration order, ATTENTION first and WHEELCHAIR_ACCESS last.
         */
        val all: List<UiTag> = entries
    }
}
