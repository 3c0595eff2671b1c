/*
 * Renders a title above a bulleted list of steps, using the design system's TextAtom for every
 * piece of text. The title uses the toolbar title style and is followed by a 16dp gap. A
 * LazyColumn then draws one row per string in steps, each row holding a bullet, an 8dp gap and the
 * step text in body style, with a 16dp gap after each row.
 */
package co.meldelia.presentation.designsystem.molecules.informativesteps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom

@Composable
fun InformativeStepsMolecule(
    title: String,
    steps: List<String>,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and fillMaxWidth is chained after it, so the column is
    // made full width whatever the caller passes.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextAtom(
            text = title,
            style = MaterialTheme.typography.toolbarTitleStyle(),
        )

        Spacer(modifier = Modifier.height(16.dp))

        LazyColumn {
            // Rows are built by index over steps.size; an empty list yields no rows, but the title
            // and the gap under it still show.
            items(steps.size) { index ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // With the Row's Top alignment, the bullet lines up with the first line of a
                    // step whose text wraps onto several lines.
                    TextAtom(
                        text = "•",
                        style = MaterialTheme.typography.bodyRegular
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    TextAtom(
                        text = steps[index],
                        style = MaterialTheme.typography.bodyRegular
                    )
                }
                // This gap follows every row, including the last, so the list always ends with
                // 16dp of empty space.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
