/*
 * Draws a vertical counter card with a coloured header naming the counter kind, an up button, the
 * current count and a down button. CounterOnOffMolecule lays these out in a Column and passes each
 * child one of the tags from CounterTestTags. It takes the up arrow state from the caller but
 * works out the down arrow state from count. ArrowView turns a state and an orientation into a
 * Button's enabled flag, icon, description and tint, and passes clicks on unchanged. Nothing here
 * keeps state, so the caller must change count in its click handlers and recompose.
 */
package co.meldelia.presentation.designsystem.molecules.countermolecule.onoff

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import co.meldelia.driversapp.R
import co.meldelia.presentation.common.disabledIconColor
import co.meldelia.presentation.common.iconColor
import co.meldelia.presentation.common.onSurfaceVariantColor
import co.meldelia.presentation.common.outlineColor
import co.meldelia.presentation.common.surfaceColor
import co.meldelia.presentation.common.tertiaryColor
import co.meldelia.presentation.common.headlineLargeStyle
import co.meldelia.presentation.common.displayLargeStyle
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom

/**
 * Only ArrowState.Enabled enables the button. Any other state disables it and switches the icon to
 * the disabled tint.
 */
@Composable
fun ArrowView(
    state: ArrowState,
    orientation: ArrowOrientation,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tag: TestTag,
) {
    // Elevation is 0dp at rest and rises to 2dp while pressed. The disabled background uses the
    // same surface colour as the enabled one, so only the icon tint shows that the button is
    // disabled.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(12.dp),
        enabled = state == ArrowState.Enabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 2.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colorScheme.surfaceColor,
            contentColor = MaterialTheme.colorScheme.onSurface,
            disabledBackgroundColor = MaterialTheme.colorScheme.surfaceColor,
        )
    ) {
        // ArrowOrientation.Up picks the up drawable and "arrow_up". Every other orientation falls
        // through to the down drawable and "arrow_down".
        IconAtom(
            painter = painterResource(
                if (orientation == ArrowOrientation.Up)
                    R.drawable.ic_outlined_arrow_up_v1
                else
                    R.drawable.ic_outlined_arrow_down_v1
            ),
            contentDescription = if (orientation == ArrowOrientation.Up) "arrow_up" else "arrow_down",
            tint = if (state == ArrowState.Enabled) MaterialTheme.colorScheme.iconColor
            else MaterialTheme.colorScheme.disabledIconColor,
            tag = tag,
        )
    }
}

/**
 * count is only shown and compared with zero, never changed here. onUpClick and onDownClick must
 * update it for the display to move.
 */
@Composable
fun CounterOnOffMolecule(
    upArrowState: ArrowState,
    counterType: CounterType,
    onUpClick: () -> Unit,
    onDownClick: () -> Unit,
    count: Int,
    modifier: Modifier = Modifier,
    tags: CounterTestTags =
        CounterTestTags(
            upArrow = TestTag(),
            downArrow = TestTag(),
            counterLabel = TestTag()
        ),
) {
    // The width is capped at 171dp, and the children fill the width, so the card takes the full
    // cap when its parent allows it. The outline colour with 16dp corners frames all four
    // children.
    Column(
        modifier = modifier
            .widthIn(max = 171.dp)
            .background(
                MaterialTheme.colorScheme.outlineColor,
                RoundedCornerShape(16.dp)
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header's 16dp top corners match the column's rounded background.
        CounterLabel(counterType)
        ArrowView(upArrowState, ArrowOrientation.Up, onUpClick, tag = tags.upArrow)
        // The count is shown as the plain Int text, so for example 3 shows "3" and -1 shows "-1".
        TextAtom(
            text = "$count",
            style = displayLargeStyle,
            textAlign = TextAlign.Center,
            testTag = tags.counterLabel,
        )
        // The down arrow is only enabled while there is something to count down
        ArrowView(
            if (count > 0) ArrowState.Enabled else ArrowState.Disabled,
            ArrowOrientation.Down,
            onDownClick,
            tag = tags.downArrow,
        )
    }
}

/**
 * CounterType.Embark gets on_text, the tertiary text colour and the first background colour. Any
 * other type gets off_text, onSurfaceVariant and the second colour.
 */
@Composable
fun CounterLabel(
    type: CounterType,
    modifier: Modifier = Modifier,
) {
    // The padding comes after the background, so the 16dp above and below the text stays inside
    // the coloured header. The contentAlignment is TopStart, but the text's own align modifier
    // centres it.
    Box(
        modifier
            .fillMaxWidth()
            .background(
                if (type == CounterType.Embark)
                    Color(0x4D30D158)
                else
                    Color(0x4DFF3B30),
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            )
            .padding(top = 16.dp, bottom = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        TextAtom(
            text = if (type == CounterType.Embark) stringResource(R.string.on_text) else stringResource(
                R.string.off_text
            ),
            color = if (type == CounterType.Embark) MaterialTheme.colorScheme.tertiaryColor else MaterialTheme.colorScheme.onSurfaceVariantColor,
            style = headlineLargeStyle,
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
