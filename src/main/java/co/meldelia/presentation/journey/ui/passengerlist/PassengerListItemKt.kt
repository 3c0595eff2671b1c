/*
 * Renders one passenger as a selectable card. The card shows the passenger's name and type, with
 * the minimum age and a badge for minors, and a check icon when selected. It can also show
 * special-attention tags that open a bottom sheet, and a note that collapses to about two lines
 * with a "see more" suffix. PassengerItem animates its colours between the selected and unselected
 * schemes and publishes them through the four composition locals, so SpecialAttentionNote reads
 * matching colours without parameters. Selection is not stored here: a click reports the passenger
 * and its current flag, and the caller must pass back a new isSelected.
 */
package co.meldelia.presentation.journey.ui.passengerlist

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp

import co.meldelia.core.model.BoardingState
import co.meldelia.core.model.JourneyType
import co.meldelia.core.model.Passenger
import co.meldelia.core.model.SafeguardMode
import co.meldelia.core.model.tags.Tag
import co.meldelia.driversapp.R
import co.meldelia.presentation.captionMedium
import co.meldelia.presentation.captionSemiBold
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.common.outlineColor
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom
import co.meldelia.presentation.designsystem.atoms.tag.TagAtom
import co.meldelia.presentation.journey.ui.trippreview.SpecialAttentionBottomSheet
import co.meldelia.presentation.tags.toUiTag

/**
 * Card background colour. The default applies only outside a provider; PassengerItem provides all
 * four locals to its content.
 */
val LocalBackgroundColor: ProvidableCompositionLocal<Color> =
    compositionLocalOf { Color.White }

/**
 * Colour for the note text and the check icon inside PassengerItem: onPrimary when selected,
 * onBackground otherwise.
 */
val LocalTextColor: ProvidableCompositionLocal<Color> =
    compositionLocalOf { Color.Black }

/**
 * Tint for the info icon beside the tags: errorColor when unselected, onPrimary when selected.
 */
val LocalIconColor: ProvidableCompositionLocal<Color> =
    compositionLocalOf { Color.Gray }

/**
 * Colour for the "see more" suffix in SpecialAttentionNote: primary when unselected, onPrimary
 * when selected.
 */
val LocalTextButtonColor: ProvidableCompositionLocal<Color> =
    compositionLocalOf { Color.Black }

/**
 * Draws one passenger card and forwards taps to onClick with the isSelected value the card was
 * drawn with, so the caller decides the new state. The background, text and icon colours animate
 * toward their target whenever isSelected changes. The button colour swaps at once.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PassengerItem(
    passenger: Passenger,
    isSelected: Boolean,
    onClick: (Passenger, Boolean) -> Unit,
) {
    val colorScheme = MaterialTheme.colorScheme
    val backgroundColor by animateColorAsState(
        targetValue = if (isSelected) colorScheme.primary else colorScheme.outlineColor,
        label = "",
    )
    val textColor by animateColorAsState(
        targetValue = if (isSelected) colorScheme.onPrimary else colorScheme.onBackground,
        label = "text color",
    )
    val iconColor by animateColorAsState(
        targetValue = if (isSelected) colorScheme.onPrimary else colorScheme.errorColor,
        label = "icon color",
    )
    // Not animated, so the "see more" colour switches immediately while the other colours fade.
    val textButtonColor = if (isSelected) colorScheme.onPrimary else colorScheme.primary

    CompositionLocalProvider(
        LocalBackgroundColor provides backgroundColor,
        LocalTextColor provides textColor,
        LocalIconColor provides iconColor,
        LocalTextButtonColor provides textButtonColor,
    ) {
        // Modifier order matters here. The first padding is a margin outside the rounded
        // background. Clipping after the background keeps the click ripple inside the corners. The
        // last padding sits inside the clickable area, so the whole card responds to taps.
        Column(
            modifier =
                Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .background(backgroundColor, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onClick(passenger, isSelected) }
                    .padding(16.dp)
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column {
                // SpaceBetween pushes the check icon to the far end of the row, opposite the name
                // block.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column {
                        // Captured once per composition of this item, because remember has no key.
                        // The type text below reads passenger.isMinor directly.
                        val isMinor = remember { passenger.isMinor }

                        Text(
                            modifier = Modifier,
                            text = passenger.name,
                            style =
                                MaterialTheme.typography.toolbarTitleStyle(),
                            color = textColor,
                        )
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // For minors, the format string combines the type name with minAge;
                            // other passengers show only the type name.
                            Text(
                                text =
                                    if (passenger.isMinor) {
                                        stringResource(
                                            R.string.safeguarding_list_item_minor,
                                            passenger.passengerTypeName,
                                            passenger.minAge,
                                        )
                                    } else {
                                        passenger.passengerTypeName
                                    },
                                modifier = Modifier.padding(),
                                color = textColor,
                            )
                            if (isMinor) {
                                // size(24.dp) includes the 8dp start padding, so the badge itself
                                // is drawn 16dp wide.
                                Icon(
                                    painter = painterResource(R.drawable.ic_verifieduser),
                                    contentDescription = "",
                                    modifier =
                                        Modifier
                                            .size(24.dp)
                                            .padding(start = 8.dp),
                                    tint = textColor,
                                )
                            }
                        }
                    }
                    // Tinted through LocalTextColor, which here resolves to the same animated
                    // textColor provided above.
                    if (isSelected) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_check_circle),
                            contentDescription = "",
                            modifier = Modifier.padding(horizontal = 8.dp),
                            tint = LocalTextColor.current,
                        )
                    }
                }

                if (passenger.needsSpecialAttention) {
                    // Each card keeps its own sheet visibility. Tapping the tag row toggles it,
                    // and dismissing the sheet sets it back to false.
                    val isBottomSheetVisible = remember { mutableStateOf(false) }
                    FlowRow(
                        modifier =
                            Modifier
                                .clickable {
                                    isBottomSheetVisible.value = !isBottomSheetVisible.value
                                }
                                .padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.Center,
                    ) {
                        // Tags are mapped to their UI form and sorted by name on every
                        // recomposition, so the displayed order does not depend on the input list
                        // order.
                        passenger.specialAttentionTags.map { toUiTag(it) }.sortedBy { it.name }.forEach {
                            TagAtom(
                                modifier = Modifier.padding(vertical = 4.dp),
                                text = stringResource(it.titleRes),
                                background = it.backgroundColor(),
                            )
                        }
                        IconAtom(
                            painter = painterResource(R.drawable.ic_menu_info_v1),
                            contentDescription = "info icon",
                            tint = LocalIconColor.current,
                        )
                    }
                    // The sheet is always composed while the passenger needs special attention;
                    // only its expanded flag changes.
                    SpecialAttentionBottomSheet(
                        expanded = isBottomSheetVisible.value,
                        onDismiss = {
                            isBottomSheetVisible.value = false
                        },
                    )
                }
                // Rendered only when the note is non-null; an empty note still produces a note
                // block.
                passenger.specialAttentionNote?.let { note ->
                    SpecialAttentionNote(note)
                }
            }
        }
    }
}

/**
 * Shows a note that, when it would take more than two lines, is cut near the end of its second
 * line and given a "see more" suffix; a tap anywhere on the text toggles between the cut and the
 * full note. The note is measured with the same style at the real available width, and the cut
 * point comes from where line two ends. Colours come from the composition locals set by
 * PassengerItem.
 */
@Composable
fun SpecialAttentionNote(note: String) {
    // Caches up to 8 measured layouts, so re-measuring the same note on recomposition can reuse a
    // result.
    val textMeasurer = rememberTextMeasurer(8)
    // !!These colors are different on selection
    val expanded = remember { mutableStateOf(false) }

    // BoxWithConstraints exposes the incoming constraints, so the note is measured at the width it
    // will be drawn.
    BoxWithConstraints(modifier = Modifier.padding(top = 8.dp)) {
        // Measures the full note with no line limit to learn how many lines it needs.
        val layoutResult =
            textMeasurer.measure(
                text = AnnotatedString(note),
                style = MaterialTheme.typography.captionMedium(),
                constraints = constraints,
            )

        // The suffix is "... " plus the localized label; its whole length is removed from the note
        // before the suffix is appended.
        val seeMoreText = "... ${stringResource(R.string.see_more)}"

        val annotatedText =
            if (layoutResult.lineCount > 2) { // MaxLines
                // Asks for the character offset at the right edge and bottom of line index 1, the
                // second line, which is roughly where the collapsed text must end.
                val endOfLine1Index =
                    layoutResult.getOffsetForPosition(
                        position = Offset(x = constraints.maxWidth.toFloat(), y = layoutResult.getLineBottom(1)),
                    )

                val text =
                    if (expanded.value) {
                        note
                    } else {
                        if (note.length >= endOfLine1Index) {
                            // Example: if line two ends at offset 80 and the label is 8
                            // characters, the suffix is 12 characters long. The collapsed text is
                            // then the first 68 characters followed by the suffix, so it still
                            // fits in about two lines.
                            note.take(endOfLine1Index - seeMoreText.length) + seeMoreText
                        } else {
                            note
                        }
                    }

                buildAnnotatedString {
                    append(text)
                    // Uses the same condition that appended the suffix, so the styling and
                    // annotation are only added when the suffix is present.
                    if (!expanded.value && note.length >= endOfLine1Index) {
                        val seeMore = stringResource(R.string.see_more)
                        // Finds the first occurrence of the label in the built text to locate the
                        // range to style.
                        val start = text.indexOf(seeMore)
                        val end = start + seeMore.length
                        // The colour comes from LocalTextButtonColor, and the weight is taken from
                        // the semibold caption style, so the label stands out from the note text.
                        addStyle(
                            style =
                                SpanStyle(
                                    color = LocalTextButtonColor.current,
                                    fontWeight = MaterialTheme.typography.captionSemiBold().fontWeight,
                                ),
                            start = start,
                            end = end,
                        )
                        // Marks the label range with the SEE_MORE tag. The click handler below
                        // does not read this annotation.
                        addStringAnnotation(
                            tag = "SEE_MORE",
                            annotation = seeMore,
                            start = start,
                            end = end,
                        )
                    }
                }
            } else {
                // Two lines or fewer: the note is shown in full with no suffix.
                buildAnnotatedString {
                    append(note)
                }
            }

        // The base colour comes from LocalTextColor; the label's SpanStyle overrides it for the
        // suffix range only.
        Text(
            text = annotatedText,
            modifier =
                Modifier.clickable {
                    // Flipping this state triggers recomposition. The expanded branch then shows
                    // the full note with no suffix, and the next tap collapses it again.
                    expanded.value = !expanded.value

                },
            color = LocalTextColor.current,
            style = MaterialTheme.typography.captionMedium(),
        )
    }
}

/**
 * Builds a fixed sample passenger from positional arguments. It has six special-attention tags and
 * a short note, which PassengerItem sorts and renders when the passenger needs special attention.
 */
fun previewPassenger(): Passenger =
    Passenger(
        "1",
        "1",
        "1",
        "John Doe",
        "1",
        "Adult",
        false,
        "1",
        "1",
        "1",
        null,
        BoardingState.BOARDING,
        "1",
        SafeguardMode.NONE,
        false,
        8,
        "1990-01-01",
        JourneyType.OUTBOUND,
        "1",
        emptyList(),
        listOf(
            Tag.ATTENTION,
            Tag.VISITOR,
            Tag.SEND,
            Tag.WHEELCHAIR_ACCESS,
            Tag.HEARING_IMPAIRED,
            Tag.MUST_BE_MET,
        ),
        "Hey! Whats up?",
        null,
    )
