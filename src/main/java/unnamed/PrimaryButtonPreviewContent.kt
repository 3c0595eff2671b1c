/*
 * Private composable that stacks four PrimaryButton variants on the surface color: one with an
 * icon and default colors, one with secondary colors, and two with primary colors in disabled and
 * enabled states.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.surfaceColor

@Composable
private fun PrimaryButtonPreviewContent() {
    Column(
        modifier = Modifier.background(
            MaterialTheme.colorScheme.surfaceColor,
            RectangleShape,
        ),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // Only this variant passes an icon and leaves colors at their default.
        PrimaryButton(
            iconRes = R.drawable.ic_refresh,
            text = "Refresh",
            enabled = false,
            testTag = "",
        )
        // Disabled like the rest except the last, so the secondary colors show in their disabled
        // form.
        PrimaryButton(
            text = "Press me",
            enabled = false,
            colors = SecondaryButtonColors(),
            testTag = "",
        )
        PrimaryButton(
            text = "Disabled",
            enabled = false,
            colors = PrimaryButtonColors(),
            testTag = "",
        )
        // The only enabled instance, set beside the disabled primary button for contrast.
        PrimaryButton(
            text = "Enabled",
            enabled = true,
            colors = PrimaryButtonColors(),
            testTag = "",
        )
    }
}
