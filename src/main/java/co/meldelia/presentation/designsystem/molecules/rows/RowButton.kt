/*
 * Draws a full-width tappable row with a fixed 40dp icon slot followed by theme-styled action
 * text. It also defines a ready-made composable lambda that fills that row with a circular board
 * icon and the label "Add".
 */
package co.meldelia.presentation.designsystem.molecules.rows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.meldelia.driversapp.R
import co.meldelia.presentation.actionTextStyle
import co.meldelia.presentation.common.actionTextColor
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.atoms.iconatom.CircleIcon
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.maintenance.VerticalSpacer

@Composable
fun RowButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: @Composable () -> Unit,
    onClick: () -> Unit
) {
    // clickable is applied before padding, so the touch target and ripple also cover the 16dp/12dp
    // padding; swapping the order would shrink the clickable area to the inner content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The slot is always 40dp square, whatever icon is passed, and a smaller icon is pinned to
        // the top-left corner rather than centred, so text lines up across rows with different
        // icons.
        Box(
            modifier = Modifier
                .size(40.dp),
            contentAlignment = Alignment.TopStart
        ) {
            icon()
        }

        VerticalSpacer()
        // Colour and style are read from MaterialTheme extensions, so the label follows whichever
        // theme is current.
        TextAtom(
            text = text,
            color = MaterialTheme.colorScheme.actionTextColor,
            style = MaterialTheme.typography.actionTextStyle,
            testTag = TestTag()
        )
    }
}

val RowButtonAddLambda: @Composable () -> Unit = {
    RowButton(
        text = "Add",
        icon = {
            CircleIcon(
                modifier = Modifier.size(40.dp),
                iconId = R.drawable.ic_board,
                background = MaterialTheme.colorScheme.primary,
                tint = MaterialTheme.colorScheme.onPrimary
            )
        },
        onClick = {

        }
    )
}
