/*
 * Renders a Compose section that lists rider counts per special-attention tag, under a title row
 * whose info icon toggles a bottom sheet. SpecialAttentionSection keeps one remembered Boolean
 * that both the icon click and the sheet's dismiss callback flip, and passes it to the sheet as
 * `expanded`. Each SpecialAttentionItem becomes a RiderCountRow after its tag name is mapped to a
 * UiTag. An empty list shows NoRidersPlaceholder instead of rows. RiderCountRow and
 * NoRidersPlaceholder hold no state and only read their parameters and theme.
 */
package co.meldelia.presentation.journey.ui.trippreview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.meldelia.core.model.tags.SpecialAttentionItem
import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.common.secondaryTextColor
import co.meldelia.presentation.common.surfaceColor
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom
import co.meldelia.presentation.designsystem.atoms.tag.TagAtom
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.maintenance.VerticalSpacer
import co.meldelia.presentation.tags.UiTag

@Composable
fun SpecialAttentionSection(
    modifier: Modifier,
    items: List<SpecialAttentionItem>
) {
    // Remembered so the open or closed flag survives recomposition, starting closed. The flag is
    // local to this call, so only the icon and the sheet's own dismiss can change it.
    var showSACBottomSheet = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextAtom(
                text = stringResource(R.string.special_attention_title),
                color = MaterialTheme.colorScheme.primaryColor,
                style = MaterialTheme.typography.toolbarTitleStyle()
            )
            // This icon is the only control that opens the sheet. Because the click toggles the
            // flag instead of setting it to true, a click while the sheet is open closes it.
            IconAtom(
                painter = painterResource(id = R.drawable.ic_menu_info_v1),
                contentDescription = null,
                modifier = Modifier
                    .clickable(
                        onClick = { showSACBottomSheet.value = !showSACBottomSheet.value }
                    ),
                tint = MaterialTheme.colorScheme.primary,
                tag = TestTag()
            )
        }
        VerticalSpacer(height = 6.dp)
        TextAtom(
            text = stringResource(R.string.special_attention_section_sub),
            color = MaterialTheme.colorScheme.errorColor,
            style = MaterialTheme.typography.bodyRegular
        )
        VerticalSpacer(height = 8.dp)
        // With an empty list the placeholder appears, and the inner Column below still emits its
        // spacer and closing divider, so the section keeps its bottom rule either way.
        if (items.isEmpty()) {
            NoRidersPlaceholder()
        }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            for (item in items) {
                // UiTag.valueOf needs item.tag.name to match a UiTag constant exactly. A name with
                // no match throws IllegalArgumentException during composition.
                RiderCountRow(tag = UiTag.valueOf(item.tag.name), count = item.count)
                // Dividers go only between rows. With three items, a divider follows the first and
                // the second but not the third, since the third is items.last().
                if (item != items.last()) {
                    Divider(color = MaterialTheme.colorScheme.surfaceColor)
                }
            }
            // The spacer and the divider run after the loop whatever the list length, so the list
            // always ends with a 16dp gap and one rule.
            VerticalSpacer(height = 16.dp)
            Divider(color = MaterialTheme.colorScheme.surfaceColor)
        }
    }
    // The sheet is emitted beside the Column, not inside it. `onDismiss` flips the same flag, so
    // calling it while open sets it back to false.
    SpecialAttentionBottomSheet(
        expanded = showSACBottomSheet.value,
        onDismiss = { showSACBottomSheet.value = !showSACBottomSheet.value }
    )
}

@Composable
fun RiderCountRow(tag: UiTag, count: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Both the chip's label (titleRes) and its background (backgroundColor()) come from the
        // UiTag, so adding a tag only needs a UiTag entry and no change here.
        TagAtom(
            modifier = Modifier,
            text = stringResource(tag.titleRes),
            background = tag.backgroundColor(),
            textColor = MaterialTheme.colorScheme.primaryColor
        )
        // count is passed twice. The first selects the plural form for the current locale, and the
        // second fills the format argument, so a count of 3 picks the plural form and inserts 3.
        val quantityText = pluralStringResource(R.plurals.rider_count, count, count)
        TextAtom(
            text = quantityText,
            color = MaterialTheme.colorScheme.errorColor,
            style = MaterialTheme.typography.bodyRegular
        )
    }
}

@Composable
fun NoRidersPlaceholder() {
    // Fixed row with no parameters, shown only when the section's item list is empty: an icon
    // followed by the no-riders text.
    Row(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconAtom(
            painter = painterResource(id = R.drawable.ic_person_off),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.errorColor,
            tag = TestTag()
        )
        VerticalSpacer(height = 8.dp)
        TextAtom(
            text = stringResource(id = R.string.no_riders),
            color = MaterialTheme.colorScheme.secondaryTextColor,
            style = MaterialTheme.typography.bodyRegular
        )
    }
}
