/*
 * Draws a fixed-height Material 3 button that ignores repeated taps for a set time and cross-fades
 * between a progress spinner and a label with an optional icon. PrimaryButton is the public entry
 * point and passes every argument unchanged to a private composable that does the work. Inside,
 * the font scale is clamped first, then the click handler is wrapped, then the content is laid
 * out. The two color builders return ButtonColors sets that callers can pass in as colors.
 * Disabled container colors are left to the ButtonDefaults defaults.
 */
package unnamed

import android.os.SystemClock
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors
import co.meldelia.presentation.common.brSonomaFamily
import co.meldelia.presentation.common.outlineColor
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.common.view.withTestTag
import co.meldelia.presentation.maintenance.VerticalSpacer

/**
 * Public entry point. Colors default to the theme primary, with disabled content at 40% alpha of
 * primary, and taps are debounced for 1000 ms unless the caller sets another value. testTag has no
 * default, so every caller must supply one.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    isLoading: Boolean = false,
    modifier: Modifier = Modifier,
    debounceMillis: Long = 1000L,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
        disabledContentColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.4f),
    ),
    @DrawableRes iconRes: Int? = null,
    testTag: String,
) {

    PrimaryButtonMaterial3Molecule(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier,
        isLoading = isLoading,
        text = text,
        debounceMillis = debounceMillis,
        colors = colors,
        iconRes = iconRes,
        testTag = testTag,
    )
}

@Composable
private fun PrimaryButtonMaterial3Molecule(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
    isLoading: Boolean,
    text: String,
    debounceMillis: Long,
    colors: ButtonColors,
    iconRes: Int?,
    testTag: String,
) {
    // Keep the button layout stable by clamping the font scale between 1.0 and 1.5
    CompositionLocalProvider(
        LocalDensity provides Density(
            density = LocalDensity.current.density,
            fontScale = LocalDensity.current.fontScale.coerceIn(1.0f, 1.5f),
        ),
    ) {
        // The timestamp is remembered across recompositions, so the debounce window survives even
        // though debouncedClick is rebuilt on each composition. It starts at 0, so the first tap
        // passes once uptime exceeds debounceMillis.
        val lastClickTime = remember { mutableStateOf(0L) }
        // Every tap updates the stored time, including suppressed ones, so rapid tapping keeps
        // extending the quiet period. With 1000 ms, taps at 5000, 5500 and 6200 fire only the
        // first: 500 and 700 are not greater than 1000. A tap exactly 1000 ms later is also
        // dropped.
        val debouncedClick: () -> Unit = {
            val now = SystemClock.uptimeMillis()
            if (now - lastClickTime.value > debounceMillis) {
                onClick()
            }
            lastClickTime.value = now
        }
        // The enabled flag controls whether the button accepts taps. The isLoading flag only
        // changes what is shown inside it.
        Button(
            onClick = debouncedClick,
            modifier = modifier
                .height(56.dp)
                .withTestTag(testTag),
            enabled = enabled,
            shape = RoundedCornerShape(8.dp),
            colors = colors,
        ) {
            // Filling the button and centering lets the spinner and the label row occupy the same
            // spot, so they overlap while cross-fading.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // The explicit Button receiver selects the RowScope overload of AnimatedVisibility
                // from Button's content lambda.
                this@Button.AnimatedVisibility(
                    visible = isLoading,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // The spinner uses the enabled content color even when the button is disabled.
                    CircularProgressIndicator(
                        modifier = Modifier,
                        color = colors.contentColor,
                    )
                }
                // The two visibility flags are always opposite, so on each isLoading change one
                // child fades out while the other fades in.
                this@Button.AnimatedVisibility(
                    visible = !isLoading,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon and its spacer are added only when a drawable is given, so
                        // text-only buttons have no leading gap.
                        if (iconRes != null) {
                            Icon(
                                painter = painterResource(iconRes),
                                contentDescription = null,
                                tint = colors.contentColor,
                                modifier = Modifier,
                            )

                            VerticalSpacer(8.dp)
                        }

                        // The 22 sp size is scaled by the clamped font scale. A system scale of
                        // 2.0 becomes 1.5, giving 33 sp, and 0.85 becomes 1.0, keeping 22 sp. The
                        // negative baseline shift lowers the glyphs.
                        Text(
                            text = text,
                            color = colors.contentColor,
                            style =
                                TextStyle(
                                    fontFamily = brSonomaFamily,
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 22.sp,
                                    lineHeight = 24.sp,
                                    baselineShift = BaselineShift(-0.30f),
                                ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * The content color follows the system dark setting, not the app theme: white from DarkColors on a
 * light system, LightColors.primary on a dark one. Disabled content is the container color at 40%
 * alpha.
 */
@Composable
fun PrimaryButtonColors(): ButtonColors {
    val colors = MaterialTheme.colorScheme.onSurfaceVariant
    return ButtonDefaults.buttonColors(
        containerColor = colors,
        contentColor = if (!isSystemInDarkTheme()) DarkColors.white else LightColors.primary,
        disabledContentColor = colors.copy(alpha = 0.4f),
    )
}

/**
 * Disabled content uses exactly the container's outline color, and enabled content uses the
 * theme's primaryColor.
 */
@Composable
fun SecondaryButtonColors(): ButtonColors {
    return ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.outlineColor,
        contentColor = MaterialTheme.colorScheme.primaryColor,
        disabledContentColor = MaterialTheme.colorScheme.outlineColor,
    )
}
