/*
 * Draws a fixed counter card as a column no wider than 171dp: a tinted header label, an up arrow
 * button, the number text and a down arrow button. CounterOnOff builds the column and calls
 * OnLabel and ArrowView. It passes upClick and downClick straight through to the two buttons. It
 * attaches the three tags from CounterTestTags to the arrow icons and the number text. The number
 * shown is the literal "0", and the down arrow is always drawn in the Disabled state.
 */
package co.meldelia.presentation.designsystem.countermolecule.onoff

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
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
import co.meldelia.presentation.common.black
import co.meldelia.presentation.common.deepPurple
import co.meldelia.presentation.common.displayLargeStyle
import co.meldelia.presentation.common.headlineLargeStyle
import co.meldelia.presentation.common.outlineColor
import co.meldelia.presentation.common.tertiaryColor
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom

/**
 * Draws a full-width band with only its top corners rounded 8dp, so it sits flush inside the top
 * of the card's 8dp-rounded background, with the on_text string resource centered in it.
 */
@Composable
public fun OnLabel(modifier: Modifier = Modifier) {
    val counterType = CounterType.Embark
    val isDarkTheme = isSystemInDarkTheme()
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Color(0x4D30D158),
                shape = RoundedCornerShape(
                    topStart = 8.dp, topEnd = 8.dp
                )
            )
            .padding(top = 16.dp, bottom = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        val counterOnText = stringResource(R.string.on_text)
        // The align(Alignment.Center) modifier overrides the Box's TopStart contentAlignment, so
        // the text is centered in the band.
        TextAtom(
            text = counterOnText,
            color = MaterialTheme.colorScheme.tertiaryColor,
            style = headlineLargeStyle,
            textAlign = TextAlign.Center,
            modifier = modifier.align(Alignment.Center),

            )
    }
}

/**
 * The column's background is the theme's outlineColor with 8dp corners, and the arrow buttons use
 * that same color, so they blend into the card.
 */
@Composable
public fun CounterOnOff(
    upClick: () -> Unit,
    downClick: () -> Unit,
    modifier: Modifier = Modifier,
    tags: CounterTestTags = CounterTestTags()
    ) {
    val state = ArrowState.Enabled
    val type = CounterType.Embark
    Column(
        modifier = modifier
            .widthIn(max = 171.dp)
            .background(
                color = MaterialTheme.colorScheme.outlineColor,
                shape = RoundedCornerShape(
                    8.dp
                )
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // OnLabel gets its default modifier, so its fillMaxWidth spans the column, which is capped
        // at 171dp.
        OnLabel()
        ArrowView(
            state,
            ArrowOrientation.Up,
            upClick,
            tag = tags.upArrow
        )
        // No color is passed, so TextAtom's default of the theme's primaryColor applies.
        TextAtom(
            text = "0",
            style = displayLargeStyle,
            textAlign = TextAlign.Center,
            testTag = tags.counterLabel
        )
        // Because the state is Disabled, the Button's enabled flag is false and the icon is tinted
        // deepPurple instead of black.
        ArrowView(
            ArrowState.Disabled,
            ArrowOrientation.Down,
            downClick,
            tag = tags.downArrow
        )
    }
}

/**
 * The state drives both the Button's enabled flag and the icon tint. The orientation picks both
 * the drawable and the content description, so an Up arrow gets ic_outlined_arrow_up_v1 and
 * "arrow_up", and any other value gets the down variants.
 */
@Composable
public fun ArrowView(
    state: ArrowState,
    orientation: ArrowOrientation,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tag: TestTag
) {
    val enabled = state == ArrowState.Enabled
    // The button stays flat at rest and lifts to 2dp only while pressed.
    val elevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 2.dp
    )
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colorScheme.outlineColor,
        contentColor = MaterialTheme.colorScheme.onSurface,
    )

    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp),
        enabled = enabled,
        elevation = elevation,
        shape = RoundedCornerShape(8.dp),
        colors = buttonColors
    ) {
        val painter = painterResource(
            if (orientation == ArrowOrientation.Up) {
                R.drawable.ic_outlined_arrow_up_v1
            } else {
                R.drawable.ic_outlined_arrow_down_v1
            }
        )

        // The test tag is set on the icon rather than on the Button, so tests find the icon node.
        IconAtom(
            painter,description =  if (orientation == ArrowOrientation.Up) "arrow_up" else "arrow_down",
            tint = (if (state == ArrowState.Enabled) black else deepPurple),
            tag = tag
        )
    }
}
