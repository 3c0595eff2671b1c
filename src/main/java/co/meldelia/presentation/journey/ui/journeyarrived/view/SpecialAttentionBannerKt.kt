/*
 * Draws a tappable full-width strip warning that riders at this stop need special attention, and
 * opens SpecialAttentionBottomSheet when tapped. A remembered showSheet flag links the two. The
 * row's click sets the flag, the sheet receives it, and the sheet's dismiss callback clears it.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import co.meldelia.driversapp.R
import co.meldelia.presentation.captionSemiBold
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.journey.ui.trippreview.SpecialAttentionBottomSheet

@Composable
internal fun SpecialAttentionBanner() {
    // Held with remember so the open state survives recomposition. It resets to false when the
    // banner leaves the composition.
    var showSheet by remember { mutableStateOf(false) }

    // The dark theme uses the pink shade and the light theme the peach tint. The choice is read
    // again on each recomposition.
    val backgroundColor = if (isSystemInDarkTheme()) DarkColors.pink else LightColors.peachTint

    // clickable comes before padding, so the whole 40dp strip, padding included, reacts to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(color = backgroundColor, shape = RectangleShape)
            .clickable { showSheet = true }
            .padding(start = 16.dp, end = 8.dp, top = 4.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both icons pass a null contentDescription, which leaves the text as the only description
        // accessibility services read.
        IconAtom(
            painter = painterResource(R.drawable.ic_warning),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.primary,
            tag = TestTag()
        )
        // weight(1f) lets the text take all the width the two icons leave, which pushes the arrow
        // to the row's end.
        TextAtom(
            text = stringResource(R.string.riders_require_special_attention_at_this_stop),
            style = MaterialTheme.typography.captionSemiBold(),
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f)
        )
        IconAtom(
            painter = painterResource(R.drawable.ic_keyboard_arrow_right_black_24dp),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary,
            tag = TestTag()
        )
    }
    // Runs on every composition, outside the Row. The sheet gets the current flag, and its
    // callback sets the flag back to false.
    SpecialAttentionBottomSheet(showSheet) { showSheet = false }
}
