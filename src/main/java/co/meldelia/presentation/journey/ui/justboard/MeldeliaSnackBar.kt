/*
 * Renders the boarding screen's snackbar: a card that can be swiped away, showing a warning icon
 * on a themed panel beside a fixed safeguarding title and subtitle. The content is built from
 * top-level composable lambdas that nest in order: swipe box, padded box, rounded elevated
 * surface, then the row with the icon and the text. No snackbar data or message is read, so every
 * use shows the same strings.
 */
package co.meldelia.presentation.journey.ui.justboard

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.ui.unit.dp

import co.meldelia.driversapp.R
import co.meldelia.presentation.subtitleText
import co.meldelia.presentation.titleText
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors
import co.meldelia.presentation.common.subtitleTextColor
import co.meldelia.presentation.common.titleTextColor

/**
 * An empty background, so nothing is revealed behind the card while it is being swiped.
 */
private val swipeBoxContentLambda: @Composable RowScope.() -> Unit = { }

private val safeguardingContentLambda: @Composable () -> Unit = {
    Row {
        // fillMaxHeight stretches the icon panel to the row's height. The enclosing Surface sets
        // that height from intrinsic measurement, and heightIn keeps the panel at least 56 dp
        // tall, with the 16 dp padding counted inside.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .heightIn(min = 56.dp)
                .background(
                    color = if (isSystemInDarkTheme()) {
                        DarkColors.iconBackground
                    } else {
                        LightColors.iconBackground
                    }, shape = RectangleShape
                )
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_warning_24_px),
                contentDescription = "icon",
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }


        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = stringResource(R.string.just_board_notification_safeguarding_all_title),
                style = MaterialTheme.typography.titleText,
                color = MaterialTheme.colorScheme.titleTextColor,
            )
            Text(
                text = stringResource(R.string.just_board_notification_safeguarding_all_subtitle),
                style = MaterialTheme.typography.subtitleText,
                color = MaterialTheme.colorScheme.subtitleTextColor,
            )
        }
    }
}

/**
 * The box puts 16 dp of space between the swipe area's edges and the card.
 */
private val surfaceContentLambda: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart
    ) { // Box for positioning
        // IntrinsicSize.Min gives the Surface a definite height, so the icon panel's fillMaxHeight
        // has a bound to fill. The text column's height sets that bound unless the 56 dp minimum
        // is taller.
        Surface(modifier = Modifier.height(IntrinsicSize.Min),
            shape = RoundedCornerShape(size = 8.dp),
            shadowElevation = 8.dp,
            content = safeguardingContentLambda)
    }
}

@Composable
fun MeldeliaSnackBar() {
    // Swipe state is remembered per snackbar composition. Swiping only changes this box's state
    // and never calls dismiss on any SnackbarData, so the host's SnackbarHostState keeps its own
    // timing.
    val state = rememberSwipeToDismissBoxState()
    SwipeToDismissBox(
        state = state,
        backgroundContent = swipeBoxContentLambda,
        content = surfaceContentLambda
    )
}
