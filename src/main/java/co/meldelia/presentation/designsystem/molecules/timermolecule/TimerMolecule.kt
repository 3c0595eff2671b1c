/*
 * Shows a single-row timer label driven by a TimerUiModel. Nothing is drawn unless
 * showDepartureTime is set. When it is, the row holds the title, an 8dp gap and, only if
 * showLeavingTime is also set, the remaining-time text. Both texts share the driver on-primary
 * color and title style.
 */
package co.meldelia.presentation.designsystem.molecules.timermolecule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import co.meldelia.presentation.common.driverOnPrimary
import co.meldelia.presentation.common.view.withTestTag
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.driverTitleMedium

@Composable
fun TimerMolecule(
    model: TimerUiModel,
    modifier: Modifier = Modifier,
) {
    // When showDepartureTime is false nothing is emitted at all, so the caller's modifier has no
    // effect either.
    if (model.showDepartureTime) {
        // Setting mergeDescendants = false with an empty block keeps the title and the remaining
        // time as separate accessibility nodes.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) { },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the title carries the "qa_next_stop_value" test tag; tests cannot find the
            // remaining-time text by tag.
            TextAtom(
                text = model.title,
                color = MaterialTheme.colorScheme.driverOnPrimary,
                style = MaterialTheme.typography.driverTitleMedium,
                modifier =
                    Modifier.withTestTag(
                        "qa_next_stop_value",
                    ),
                textAlign = TextAlign.Center,
            )
            // The spacer is added even when the remaining time is hidden, so a title shown alone
            // is followed by an empty 8dp gap.
            Spacer(modifier = Modifier.size(8.dp))
            if (model.showLeavingTime) {
                TextAtom(
                    text = model.remainingTime,
                    color = MaterialTheme.colorScheme.driverOnPrimary,
                    style = MaterialTheme.typography.driverTitleMedium,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
