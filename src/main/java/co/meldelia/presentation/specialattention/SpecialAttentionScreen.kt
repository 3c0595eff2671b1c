/*
 * Shows a full-screen, scrollable list that explains each tag in UiTag.all, with a close button
 * that calls the caller's onDismiss. SpecialAttentionScreen lays out the header and hands each
 * entry to UiTagRow. UiTagRow draws the tag chip in the tag's own background colour above its
 * description text. Titles and texts come from each UiTag's titleRes and textRes, so a new entry
 * in UiTag.all adds a row with no change here.
 */
package co.meldelia.presentation.specialattention

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.meldeliaTitleLarge
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom
import co.meldelia.presentation.designsystem.atoms.tag.TagAtom
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.maintenance.VerticalSpacer
import co.meldelia.presentation.tags.UiTag

@Composable
fun UiTagRow(uiTag: UiTag) {
    // The 12dp vertical padding sits on both sides of every row, so two adjacent rows are 12 + 12
    // = 24dp apart.
    Column(
        modifier = Modifier.padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The chip colour comes from the tag itself through backgroundColor(), not from the theme.
        TagAtom(text = stringResource(id = uiTag.titleRes), background = uiTag.backgroundColor())
        VerticalSpacer(height = 8.dp)

        TextAtom(text = stringResource(id = uiTag.textRes),
            color = MaterialTheme.colorScheme.primaryColor,
            style = MaterialTheme.typography.bodyRegular)
    }
}

@Composable
fun SpecialAttentionScreen(
    onDismiss: () -> Unit
) {
    applyTheme(false) {
        Column(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.background, shape = RectangleShape)
                .verticalScroll(state = rememberScrollState())
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The button is aligned to End in the outer column, outside the 16dp padded inner
            // column, so it sits against the screen edge.
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.End)
            ) {
                IconAtom(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "close",
                    tint = MaterialTheme.colorScheme.primaryColor,
                    tag = TestTag()
                )
            }

            // This 16dp horizontal padding covers the title, the subtitle and every tag row, but
            // not the close button above.
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {

                TextAtom(
                    text = stringResource(id = R.string.special_attention_title),
                    style = MaterialTheme.typography.meldeliaTitleLarge,
                )

                TextAtom(
                    text = stringResource(id = R.string.special_attention_sub),
                    color = MaterialTheme.colorScheme.errorColor,
                    style = MaterialTheme.typography.bodyRegular,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
                // The subtitle's 8dp bottom padding plus this 4dp spacer gives 12dp. The first
                // row's own 12dp top padding then adds to it, for 24dp before the first chip.
                VerticalSpacer(height = 4.dp)

                // Rows follow the order of UiTag.all. An empty list leaves only the close button,
                // title and subtitle.
                UiTag.all.forEach { uiTag ->
                    UiTagRow(uiTag)
                }
            }
        }
    }
}
