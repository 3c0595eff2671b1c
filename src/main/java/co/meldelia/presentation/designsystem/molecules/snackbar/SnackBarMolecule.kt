/*
 * Draws snackbars as a rounded card holding an optional leading icon and a message.
 * ErrorSnackBarMolecule listens to a SnackbarHostState through SnackbarHost. For each snackbar it
 * shows, it passes the message text, a dim surface color from the theme and the caller's icon to
 * SnackbarMolecule, which lays out the card.
 */
package co.meldelia.presentation.designsystem.molecules.snackbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import co.meldelia.presentation.common.labelSmallStyle
import co.meldelia.presentation.common.surfaceDimColor
import co.meldelia.ui.components.spacer.Spacer

/**
 * Shows whatever snackbar hostState currently holds; leadingIcon, when given, is drawn in every
 * snackbar shown through this host.
 */
@Composable
fun ErrorSnackBarMolecule(
    hostState: SnackbarHostState,
    leadingIcon: LeadingIcon? = null
) {
    SnackbarHost(
        hostState = hostState
    ) { data ->
        val containerColor = MaterialTheme.colorScheme.surfaceDimColor
        // Only the message text of the snackbar data is passed on, and the container color is read
        // from the theme on each recomposition.
        SnackbarMolecule(
            containerColor = containerColor,
            message = data.visuals.message,
            leadingIcon = leadingIcon
        )
    }
}

@Composable
fun SnackbarMolecule(
    containerColor: Color,
    message: String,
    leadingIcon: LeadingIcon?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        // The material Snackbar is transparent with zero elevation, so only the Card inside it
        // shows a background and shape.
        Snackbar(
            backgroundColor = Color.Transparent,
            elevation = 0.dp
        ) {
            val contentColor = MaterialTheme.colorScheme.onSurfaceVariant
            // Disabled content uses the content color at 38% alpha, and the disabled container
            // color is left Unspecified.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(14.dp),
                colors = CardDefaults.cardColors(
                    containerColor = containerColor,
                    contentColor = contentColor,
                    disabledContainerColor = Color.Unspecified,
                    disabledContentColor = contentColor.copy(alpha = 0.38f)
                )
            ) {
                Row(
                    modifier = Modifier
                        .padding(vertical = 18.dp, horizontal = 24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With a null leadingIcon neither the icon nor the 8 dp spacer is drawn, so
                    // the text starts right at the 24 dp padding.
                    leadingIcon?.let {
                        androidx.compose.material3.Icon(
                            painter = it.painter,
                            contentDescription = it.contentDescription,
                            tint = it.tint
                        )
                        Spacer(size = 8.dp)
                    }
                    Text(
                        text = message,
                        style = labelSmallStyle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }
    }
}
