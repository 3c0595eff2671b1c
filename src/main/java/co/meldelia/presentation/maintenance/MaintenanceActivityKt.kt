/*
 * Holds the small composables the maintenance screen is built from: a fixed-height spacer, a
 * centered headline, and a text-only button. HotlineButton reads its label from a string resource
 * and passes clicks through a PassengerClickAction rather than invoking onClick directly.
 */
@file:JvmName("MaintenanceActivityKt")

package co.meldelia.presentation.maintenance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.meldelia.presentation.common.headlineMediumStyle
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.journey.ui.passengerlist.PassengerClickAction

/**
 * Defaults to 16.dp, the gap used between hotline buttons.
 */
@Composable
@JvmName("VerticalSpacer")
fun VerticalSpacer(height: Dp = 16.dp) {
    Spacer(Modifier.height(height))
}

@Composable
fun MaintenanceText(text: String) {
    Text(
        text = text,
        style = headlineMediumStyle,
        textAlign = TextAlign.Center
    )
}

/**
 * Renders plain text as a button with no press indication, and its color defaults to the theme
 * primary when null. The click goes to PassengerClickAction's invoke, which receives the haptic
 * handle, the hapticEnabled flag as enableCheckbox, and the caller's onClick.
 */
@Composable
fun HotlineButton(
    modifier: Modifier = Modifier,
    textResId: Int,
    onClick: () -> Unit,
    textStyle: TextStyle = MaterialTheme.typography.toolbarTitleStyle(),
    color: Color? = null,
    textAlign: TextAlign = TextAlign.Start,
    hapticEnabled: Boolean = true
) {
    val hapticFeedback = LocalHapticFeedback.current

    // Remembered so the same interaction source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    Text(
        text = stringResource(id = textResId),
        color = color ?: MaterialTheme.colorScheme.primary,
        style = textStyle,
        textAlign = textAlign,
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = PassengerClickAction(
                enableCheckbox = hapticEnabled,
                haptic = hapticFeedback,
                onClick = onClick
            )::invoke
        )
    )
}
