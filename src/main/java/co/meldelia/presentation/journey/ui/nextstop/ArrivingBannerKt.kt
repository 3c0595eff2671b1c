/*
 * Shows a countdown banner that slides up while an arrival is pending, with a fill bar behind the
 * text that tracks how much of the wait has passed. ArrivingOverlay watches the arrival state.
 * While the state is Arriving, it polls the clock in a coroutine, derives the remaining time and
 * the elapsed fraction from the state's entry time and delay, and passes both to ArrivingBanner.
 * ArrivingBanner only draws: it layers a colored bar, sized to the fraction, under a row holding
 * an icon, the text and a Cancel button that invokes the caller's callback.
 */
package co.meldelia.presentation.journey.ui.nextstop

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.meldelia.core.usecase.journey.ArrivalState
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.common.components.modifier.dropShadow
import co.meldelia.presentation.common.view.withTestTag
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.maintenance.VerticalSpacer
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Stateless: the caller owns the countdown text and the progress value, which is used as a width
 * fraction, so the overlay clamps it to 0..1 before passing it in.
 */
@Composable
fun ArrivingBanner(
    modifier: Modifier = Modifier,
    text: String,
    progress: Float,
    onClick: () -> Unit,
    shape: Shape = RoundedCornerShape(8.dp),
) {
    val bg = MaterialTheme.colorScheme.background
    val isLightTheme = !isSystemInDarkTheme()
    // The bar color follows the system dark setting, while the background comes from the theme's
    // color scheme.
    val progressLineColor = if (isLightTheme) LightColors.redContainer else DarkColors.greyDarkAlt
    // Clip is applied after the background, so children, including the square progress bar, are
    // cut to the rounded shape.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .dropShadow(shape)
            .background(bg, shape)
            .clip(shape)
            .withTestTag("qa_arriving_geofence_banner"),
        contentAlignment = Alignment.Center
    ) {
        // matchParentSize sizes this layer to the box that the row determines. The bar therefore
        // fills the banner height without affecting how the banner is measured.
        Box(
            modifier = Modifier.matchParentSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The bar's width is progress times the banner width: at 0.25 on a 400dp banner, it
            // spans 100dp from the start edge.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(progress)
                    .background(progressLineColor, shape = RectangleShape)
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconAtom(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = "Info",
                tint = MaterialTheme.colorScheme.primary
            )

            VerticalSpacer()

            val color = MaterialTheme.colorScheme.primaryColor

            // The weight gives the text all the remaining space, so the Cancel button stays pinned
            // to the end.
            TextAtom(
                text = text,
                color = color,
                style = MaterialTheme.typography.toolbarTitleStyle(),
                modifier = Modifier.weight(1f)
            )

            // The button only forwards onClick; what cancelling does is up to the caller.
            Button(
                onClick = onClick
            ) {
                TextAtom(
                    text = "Cancel",
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.toolbarTitleStyle(),
                    modifier = Modifier
                )
            }
        }
    }
}

/**
 * The outer box stays in composition whatever the state, so AnimatedVisibility can run its enter
 * and exit transitions when the state flips.
 */
@Composable
fun ArrivingOverlay(
    modifier: Modifier,
    arrivalState: ArrivalState,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Both enter and exit slide by the banner's full height over 300 ms, combined with a fade.
        AnimatedVisibility(
            visible = arrivalState is ArrivalState.Arriving,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 6.dp),
            enter = slideInVertically(
                animationSpec = tween(300),
                initialOffsetY = { it }) + fadeIn(initialAlpha = 0f),
            exit = slideOutVertically(
                animationSpec = tween(300),
                targetOffsetY = { it }) + fadeOut(),
        ) {
            // The check is repeated here because the visibility flag alone does not smart-cast
            // arrivalState to Arriving.
            if (arrivalState is ArrivalState.Arriving) {
                // The delay is converted to milliseconds so it can be compared directly with
                // entryTime, which is subtracted from the System.currentTimeMillis clock.
                val totalDuration = TimeUnit.SECONDS.toMillis(arrivalState.delayInSeconds)
                val startTime = arrivalState.entryTime

                // Animate progress with recomposition every frame (smooth)
                var now by remember { mutableLongStateOf(System.currentTimeMillis()) }

                // Update 'now' every 16ms (60Hz). Stops automatically when leaving composition.
                LaunchedEffect(startTime) {
                    // The loop has no exit condition. It ends when the effect is cancelled, either
                    // when the banner leaves composition or when startTime changes and the effect
                    // restarts.
                    while (true) {
                        now = System.currentTimeMillis()
                        delay(16)
                    }
                }

                // If entryTime is ahead of the device clock, elapsed is negative. remainingMs then
                // exceeds the total, and the progress clamp holds the bar at 0.
                val elapsed = now - startTime
                val remainingMs = max(0, totalDuration - elapsed)

                // Convert to mm:ss (ceil to wipeout fractions of a second)
                val totalWholeSeconds = (remainingMs + 999) / 1000
                val minutes = totalWholeSeconds / 60
                val seconds = totalWholeSeconds % 60

                // %02d pads each part to two digits. Minutes are not capped, so a wait of 100
                // minutes or more shows three minute digits.
                val text = "%02d:%02d".format(minutes, seconds)

                // With a 60 s delay, 15 s elapsed gives 0.25. The clamp keeps readings taken early
                // or after the delay inside the bar's 0 to 1 range.
                val progress = (elapsed.toFloat() / totalDuration.toFloat()).coerceIn(0f, 1f)


                // No modifier is passed here, so the banner uses its default full width and its
                // 8dp rounded shape.
                ArrivingBanner(
                    text = "Boarding in $text",
                    progress = progress,
                    onClick = onClick
                )
            }
        }
    }
}
