/*
 * Draws a rounded, colored track with a centered label and a square arrow thumb that the user
 * drags from the left end to the right end. A swipeable state holds two anchors: 0 at the start,
 * and 1 at the track width minus the button width. The measured track size feeds those anchors,
 * and the thumb's offset is read from the same state. When the state settles on 1, an effect can
 * give haptic feedback, calls onSwipeComplete, then snaps the thumb back to 0 so the control can
 * be swiped again.
 */
package co.meldelia.presentation.designsystem.molecules.slider

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowForward
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import co.meldelia.presentation.bodyRegular
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * threshold is passed to FractionalThreshold, so with the default 0.99 the thumb must be released
 * almost at the end, or it returns to the start.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SliderButtonMolecule(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    hapticsEnabled: Boolean = false,
    buttonSize: Dp = 64.dp,
    threshold: Float = 0.99f,
    onSwipeComplete: () -> Unit,
) {
    // Anchor value 0 is the resting position, and 1 means the swipe reached the end.
    val swipeableState = rememberSwipeableState(0)
    val hapticFeedback = LocalHapticFeedback.current
    // The track color animates over 300 ms, while the thumb's icon is tinted with the raw color
    // and so changes at once.
    val animatedColor by animateColorAsState(
        targetValue = color,
        animationSpec = tween(
            durationMillis = 300,
            easing = CubicBezierEasing(.40f, 1.0f, 0f, 0f),
        ),
        label = "defaultLabel",
    )
    val animatedAlpha by animateFloatAsState(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 300,
            easing = FastOutSlowInEasing,
        ),
        label = "defaultFloatAnimation",
    )

    // This is keyed on currentValue, so it reruns whenever the settled anchor changes. The rerun
    // caused by snapTo(0) falls through the check and does nothing.
    LaunchedEffect(swipeableState.currentValue) {
        if (swipeableState.currentValue == 1) {
            if (hapticsEnabled) {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            }
            onSwipeComplete()
            swipeableState.snapTo(0)
        }
    }

    // Holds the track size in pixels, set by onSizeChanged on the outer Box. It is Size.Zero until
    // the first layout.
    var size by remember { mutableStateOf(Size.Zero) }
    val density = LocalDensity.current
    val buttonPx = with(density) { buttonSize.toPx() }
    // Before measurement the width is 0, so 1 is used. Example: a 64 dp button at density 2 is 128
    // px, giving an end anchor of -127 until a real width of 600 gives 472.
    val widthToUse = remember(size) {
        if (size.width == 0f) 1f else {
            Timber.d("width: ${size.width}")
            size.width
        }
    }
    // Maps pixel offsets to states. The end anchor leaves exactly one button width between the
    // thumb's left edge and the track's right edge.
    val anchors = mapOf(0f to 0, (widthToUse - buttonPx) to 1)
    // Text alpha
    val offsetValue = swipeableState.offset.value
    // The label keeps alpha 0.7 for the first 20 px of drag, then drops by the progress fraction.
    // For example, a fraction of 0.5 gives 0.2.
    val textAlpha = when {
        offsetValue < 20 -> 0.7f
        else -> 0.7f - swipeableState.progress.fraction
    }

    Box(
        modifier = modifier
            .height(buttonSize)
            .clip(RoundedCornerShape(8.dp))
            .background(animatedColor, RectangleShape)
            .animateContentSize()
            .alpha(animatedAlpha)
            .onSizeChanged { size = it.toSize() },
        contentAlignment = Alignment.Center,
    ) {
        // The start padding equals buttonSize, so the text is centered in the space to the right
        // of the resting thumb.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = buttonSize, end = 16.dp)
                .alpha(textAlpha),
            text = "Slide to continue or get out of here give me two lines",
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodyRegular,
            textAlign = TextAlign.Center,
        )

        // Button
        SliderArrowButton(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .alpha(animatedAlpha)
                .offset {
                    // The offset is read inside the lambda during placement, so dragging moves the
                    // thumb without recomposing.
                    IntOffset(swipeableState.offset.value.roundToInt(), 0)
                }
                .swipeable(
                    state = swipeableState,
                    anchors = anchors,
                    orientation = Orientation.Horizontal,
                    thresholds = { _, _ -> FractionalThreshold((threshold)) },
                ),
            color = color,
        )
    }
}

@Composable
fun SliderArrowButton(
    modifier: Modifier = Modifier,
    color: Color,
) {
    // aspectRatio comes after fillMaxHeight and padding, so the thumb is a square as wide as the
    // padded height.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .padding(8.dp)
            .clip(RoundedCornerShape(6.dp))
            .aspectRatio(1f)
            .background(MaterialTheme.colorScheme.background, RectangleShape)
            .semantics(false) {}
            .testTag("qa_slider_arrow_button"),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = Icons.Rounded.ArrowForward,
            contentDescription = null,
            tint = color,
        )
    }
}
